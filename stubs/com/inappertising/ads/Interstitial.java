/*
 * Stand-in for the ad SDK's fullscreen ad loader (com.inappertising.ads), an ad service that is not
 * rebuilt here: it keeps the listener of the last loader asked for, which SDKManager then tells
 * that an ad is ready.
 */
package com.inappertising.ads;

import android.content.Context;

import com.inappertising.ads.ad.AdParameters;
import com.inappertising.ads.ad.models.InterstitialAd;

public class Interstitial {

    static Interstitial current;

    InterstitialListener listener;

    public static Interstitial get(Context context, AdParameters params) {
        current = new Interstitial();
        return current;
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public enum ErrorCode {
        NO_FILL
    }

    public interface InterstitialListener {
        void onAdLoaded(InterstitialAd ad);

        void onAdLoadFailed(ErrorCode errorCode);

        void onAdReady(InterstitialAd ad);

        void onAdReadyFailed(ErrorCode errorCode);

        void onAdClick(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);
    }
}
