/*
 * Builds ad request parameters for the ad SDK from string resources for app key, affiliate id,
 * publisher id, market and created date. The two builders differ only in placement key, r_game for
 * the banner request and ir_game for the fullscreen one; both ask for a smart banner size scaled
 * to fit.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.utils;

import android.content.Context;

import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.inappertising.ads.ad.AdParameters;
import com.inappertising.ads.ad.AdParametersBuilder;
import com.inappertising.ads.ad.AdSize;

public class DeviceUtils {

    /**
     * Each call reads the resources again and builds a new parameters object.
     */
    public static AdParameters getAdParams(Context context) {

        return new AdParametersBuilder()
                .setAppKey(context.getString(R.string.app_key))
                .setAffId(context.getString(R.string.aff_id))
                .setPlacementKey("r_game")
                .setPublisherId(context.getString(R.string.user_id))
                .setMarket(context.getString(R.string.market))
                .setCreatedDate(context.getString(R.string.created_date))
                .setScaleToFit(true)
                .setSize(AdSize.SMART_BANNER)
                .build();
    }

    public static AdParameters getAdFullscreenParams(Context context) {

        return new AdParametersBuilder()
                .setAppKey(context.getString(R.string.app_key))
                .setAffId(context.getString(R.string.aff_id))
                .setPlacementKey("ir_game")
                .setPublisherId(context.getString(R.string.user_id))
                .setMarket(context.getString(R.string.market))
                .setCreatedDate(context.getString(R.string.created_date))
                .setScaleToFit(true)
                .setSize(AdSize.SMART_BANNER)
                .build();
    }
}
