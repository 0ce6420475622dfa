/*
 * Stand-in for the ad SDK's stream helper (com.inappertising.ads): closes quietly.
 */
package com.inappertising.ads.utils;

import java.io.Closeable;
import java.io.IOException;

public class Close {

    /**
     * Closes the stream if there is one, ignoring any error.
     */
    public static void safeClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
