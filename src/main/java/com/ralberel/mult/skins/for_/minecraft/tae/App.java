package com.ralberel.mult.skins.for_.minecraft.tae;

import android.app.Application;

import com.ralberel.mult.skins.for_.minecraft.tae.db.DataLoader;
import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Opens the database and the image loader for the whole app, and loads the bundled data on the
 * first start, when there are no screens yet.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The helper must be set before anything calls getHelper, including the screen count just
        // below.
        HelperFactory.setHelper(getApplicationContext());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        try {
            // An empty screen table marks a first start. A failed load is only printed, and the
            // app goes on with whatever rows were stored.
            if (HelperFactory.getHelper().getScreenDao().countOf() == 0) {
                DataLoader.load(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        HelperFactory.releaseHelper();
        super.onTerminate();
    }
}
