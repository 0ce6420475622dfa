/*
 * Wraps one private SharedPreferences file that stores a sound id string and two JSON objects,
 * regular and promo, each mapping package names to a waiting-for-install flag. Each package setter
 * reads the stored JSON, puts one entry and writes the whole object back.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class SharedPrefs {

    private static final String APP_SHARED_PREFS = SharedPrefs.class.getSimpleName();

    private static final String MUSIC_NAME = "MUSIC_NAME";
    /**
     * Static and reassigned by every constructor call, so all instances share the latest handle
     * and at least one construction must come before any getter or setter.
     */
    static SharedPreferences sPref;
    private static final String PACKAGES = "PACKAGES";
    private static final String PACKAGES_PROMO = "PACKAGES_PROMO";

    public SharedPrefs(Context context) {
        sPref = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
    }

    public void setSoundID(String soundID) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(MUSIC_NAME, soundID);
        // commit writes synchronously, unlike the package setters, which use apply and write in
        // the background.
        ed.commit();
    }

    public String getSoundID() {
        return sPref.getString(MUSIC_NAME, "");
    }

    public void setPackages4Install(String packageName, boolean isWaitingInstall) {
        try {
            JSONObject j = new JSONObject(getPackages4Install());
            j.put(packageName, isWaitingInstall);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putString(PACKAGES, j.toString());
            ed.apply();
        } catch (Exception ex) {

        }
    }

    public String getPackages4Install() {
        // The default of an empty JSON object lets callers parse the result before any package was
        // ever stored.
        return sPref.getString(PACKAGES, "{}");
    }

    public void setPackages4InstallPromo(String packageName, boolean isWaitingInstall) {
        try {
            JSONObject j = new JSONObject(getPackages4InstallPromo());
            j.put(packageName, isWaitingInstall);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putString(PACKAGES_PROMO, j.toString());
            ed.apply();
        } catch (Exception ex) {

        }
    }

    public String getPackages4InstallPromo() {
        return sPref.getString(PACKAGES_PROMO, "{}");
    }

}
