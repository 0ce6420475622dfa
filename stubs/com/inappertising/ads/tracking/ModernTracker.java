/*
 * Stand-in for the ad SDK's event tracker (com.inappertising.ads), a tracking service that is not
 * rebuilt here: each event is logged with its name and parameters instead of being sent.
 */
package com.inappertising.ads.tracking;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ModernTracker {

    public static final String TAG = "ModernTracker";

    private static final ModernTracker INSTANCE = new ModernTracker();

    public enum TrackEvent {
        INSTALL
    }

    public static ModernTracker getInstance(Context context) {
        return INSTANCE;
    }

    public void sendEvent(TrackEvent event, Map<String, String> params) {
        sendEvent(event.name(), params);
    }

    public void sendEvent(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }
}
