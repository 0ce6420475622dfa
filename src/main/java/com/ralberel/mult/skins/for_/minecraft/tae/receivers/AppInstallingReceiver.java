/*
 * Handles package-install broadcasts by checking whether the new package was recorded as awaited
 * in SharedPrefs, first in the regular list and then in the promo list. For each list that marks
 * it true, the flag is cleared and a tracking event goes out through ModernTracker. Each list sits
 * in its own try block, so a failure in one does not skip the other.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralberel.mult.skins.for_.minecraft.tae.analytics.AnalyticsHelper;
import com.ralberel.mult.skins.for_.minecraft.tae.sharedpreferences.SharedPrefs;
import com.inappertising.ads.tracking.ModernTracker;

import org.json.JSONObject;

public class AppInstallingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) || intent.getAction().equals(Intent.ACTION_PACKAGE_INSTALL)) {

            SharedPrefs sharedPrefs = new SharedPrefs(context);

            try {
                // The data string looks like package:com.example.app, so splitting on the colon
                // and taking index 1 yields com.example.app.
                String packageName = intent.getDataString().split(":", -1)[1];
                JSONObject waitingPackages = new JSONObject(sharedPrefs.getPackages4Install());
                // getBoolean throws for a package that was never recorded; the empty catch absorbs
                // it, so unknown packages send no event.
                if (waitingPackages.getBoolean(packageName)) {
                    // Clearing the flag first makes a repeated broadcast for the same package read
                    // false and send nothing.
                    sharedPrefs.setPackages4Install(packageName, false);
                    ModernTracker.getInstance(context).sendEvent(ModernTracker.TrackEvent.INSTALL, AnalyticsHelper.constructParamsAppWall(context));
                }
            } catch (Exception ex) {
            }

            try {
                String packageName = intent.getDataString().split(":", -1)[1];
                JSONObject waitingPackages = new JSONObject(sharedPrefs.getPackages4InstallPromo());
                if (waitingPackages.getBoolean(packageName)) {
                    sharedPrefs.setPackages4InstallPromo(packageName, false);
                    ModernTracker.getInstance(context).sendEvent("PROMO_INSTALL", AnalyticsHelper.constructParamsAppWall(context));
                }
            } catch (Exception ex) {
            }
        }
    }
}
