/*
 * Wraps the ad SDK's fullscreen interstitial in static calls backed by one loader that tracks
 * whether an ad is ready. preloadFullscreenAd stores the context, registers the loader as listener
 * and asks the SDK to preload, and onAdReady then sets the ready flag. showFullscreenAd acts only
 * when that flag is set and then starts the next preload, while a failed load schedules another
 * preload after a delay. The stored context must be an Activity, since both SDK calls cast it.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.inappertising.ads.Interstitial;
import com.inappertising.ads.SDKManager;
import com.inappertising.ads.ad.models.InterstitialAd;

public class SDKUtils {

    public static void preloadFullscreenAd(Context context) {
        mContext = context;

        loader.preloadFullscreenAd();
    }

    public static boolean isReady() {
        return loader.isReady();
    }

    public static void showFullscreenAd() {
        loader.showFullscreenAd();
    }

    private static class FullscreenLoader implements Interstitial.InterstitialListener {

        // True once a fullscreen ad is ready, else false
        private static boolean isReady = false;

        public boolean isReady() {
            return isReady;
        }

        public void preloadFullscreenAd() {
            isReady = false;

            // Registering the listener before the preload call lets onAdReady reach this loader.
            Interstitial.get(mContext, DeviceUtils.getAdFullscreenParams(mContext)).setListener(this);
            SDKManager.get().preloadFullscreenAd((Activity) mContext);
        }

        public void showFullscreenAd() {
            if (isReady) {
                SDKManager.get().showFullscreenAd((Activity) mContext);

                // The new preload resets the flag to false, so another show call does nothing
                // until the next ad reports ready.
                preloadFullscreenAd();
            }
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // not use
        }

        @Override
        public void onAdLoadFailed(Interstitial.ErrorCode errorCode) {
            // not use, retry is done in onAdReadyFailed
        }

        @Override
        public void onAdReady(InterstitialAd ad) {
            isReady = true;
        }

        @Override
        public void onAdReadyFailed(Interstitial.ErrorCode errorCode) {

            // set loading of fullscreen ad after 30 sec

            Runnable mRunnable = new Runnable() {
                @Override
                public void run() {
                    preloadFullscreenAd();
                }
            };

            // A Handler built without a Looper binds to the calling thread's Looper, so that
            // thread must have one, and the retry runs there.
            Handler mHandler = new Handler();
            // 30 * 1000 ms is a 30-second wait; each further failure schedules another retry.
            mHandler.postDelayed(mRunnable, 30 * 1000);
        }

        @Override
        public void onAdClick(InterstitialAd interstitialAd) {
            // not use
        }

        @Override
        public void onDismiss(InterstitialAd interstitialAd) {
            // not use
        }
    }

    /**
     * Created when the class loads, so the static methods never see a null loader.
     */
    private static FullscreenLoader loader = new FullscreenLoader();
    private static Context mContext;
}
