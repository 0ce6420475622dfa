/*
 * Stand-in for the ad SDK's manager (com.inappertising.ads), an ad service that is not rebuilt
 * here: a preload logs and reports a (contentless) ad as ready at once, and showing one only logs
 * that a fullscreen ad would show.
 */
package com.inappertising.ads;

import android.app.Activity;
import android.util.Log;

import com.inappertising.ads.ad.models.InterstitialAd;

public class SDKManager {

    private static final SDKManager INSTANCE = new SDKManager();

    public static SDKManager get() {
        return INSTANCE;
    }

    public void preloadFullscreenAd(Activity activity) {
        Log.i("SDKManager", "a fullscreen ad would load now");
        if (Interstitial.current != null && Interstitial.current.listener != null) {
            Interstitial.current.listener.onAdReady(new InterstitialAd());
        }
    }

    public void showFullscreenAd(Activity activity) {
        Log.i("SDKManager", "a fullscreen ad would show now");
    }
}
