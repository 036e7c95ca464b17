package com.altatra.beautyplus;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.realm.Realm;

/**
 * The application: sets up the image loader and the Realm database that every screen uses.
 */
public class App extends Application {
    private static App app;

    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        Realm.init(this);
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
}
