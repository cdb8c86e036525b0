package com.valtemex.updownshortvideo;

import android.app.Application;

import pro.elrevio.fumiad.FuMiAd;

public class MyApp extends Application {
    /** The ad library's account name for this app on the ad config server. */
    public static final String FUMI_ID = "updownshortvideo";

    private static MyApp instance;

    /**
     * Null until onCreate has run. NetTool reads the device id through this instance on every
     * request.
     */
    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FuMiAd.init(this, FUMI_ID);
    }
}
