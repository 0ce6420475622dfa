package com.ralberel.mult.skins.for_.minecraft.tae.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Resolves a link's redirect chain on a background thread; the final URL is read later through
 * getResultUrl.
 */
public class RedirectURL {

    /**
     * Written by the worker thread as it follows the chain; volatile, so a caller sees each step.
     */
    private volatile String resultUrl = null;

    private Future longRunningTaskFuture;

    /**
     * Follows the redirects of the given url in background, stopping at a market:// link
     *
     * @param context
     *            -> Activity used to cancel the task on the UI thread
     * @param strUrl
     *            -> Raw url to redirect
     */
    public void exec(final Context context, final String strUrl) {
        // Each exec call gets its own single-thread executor, shut down once the task is handed in.
        final ExecutorService threadPoolExecutor = Executors
                .newSingleThreadExecutor();

        final Runnable longRunningTask = new Runnable() {
            @Override
            public void run() {

                // Result
                resultUrl = strUrl;

                try {
                    URL url = new URL(strUrl);
                    HttpURLConnection huc = (HttpURLConnection) url
                            .openConnection();
                    huc.setInstanceFollowRedirects(false);
                    huc.connect();

                    while (huc != null && huc.getHeaderField("Location") != null) {
                        String rightUrl = huc.getHeaderField("Location");
                        huc.disconnect();

                        resultUrl = rightUrl;

                        if (rightUrl.contains("market://")) {
                            huc = null;

                            continue;
                        }

                        url = new URL(rightUrl);
                        huc = (HttpURLConnection) url.openConnection();
                        huc.setInstanceFollowRedirects(false);
                        huc.connect();
                    }
                    if (huc != null) {
                        huc.disconnect();
                    }
                } catch (Exception e) {
                    // Any failure leaves resultUrl at the last Location seen; the trace string is
                    // built but never logged.
                    Log.getStackTraceString(e);
                }

                // Close thread
                // The context must be an Activity or this cast throws ClassCastException on the
                // worker thread.
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling a task that has already finished has no effect; the call only
                        // marks the Future as done.
                        longRunningTaskFuture.cancel(true);
                    }
                });
            }
        };

        longRunningTaskFuture = threadPoolExecutor.submit(longRunningTask);
        threadPoolExecutor.shutdown();
    }

    public void setResultUrl(String url) {
        this.resultUrl = url;
    }

    /**
     * Returns the last resolved url
     */
    public String getResultUrl() {
        return resultUrl;
    }

    /**
     * Throws NullPointerException if exec was never called.
     */
    public void destroyThread() {
        longRunningTaskFuture.cancel(true);
    }

}
