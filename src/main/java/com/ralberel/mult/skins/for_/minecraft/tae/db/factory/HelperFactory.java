package com.ralberel.mult.skins.for_.minecraft.tae.db.factory;

import android.content.Context;

import com.ralberel.mult.skins.for_.minecraft.tae.db.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * Holds the one DatabaseHelper of the app, taken from and given back to ORMLite's
 * OpenHelperManager.
 */
public class HelperFactory {

    private static DatabaseHelper databaseHelper;

    /**
     * This is null before setHelper and after releaseHelper.
     */
    public static DatabaseHelper getHelper() {
        return databaseHelper;
    }

    public static void setHelper(Context context) {
        // OpenHelperManager counts each getHelper call, and each must be matched by a
        // releaseHelper.
        databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }

    /**
     * Closes the helper once every getHelper of OpenHelperManager has been released.
     */
    public static void releaseHelper() {
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
    }
}
