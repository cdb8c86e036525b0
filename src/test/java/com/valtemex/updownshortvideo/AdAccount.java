package com.valtemex.updownshortvideo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import pro.elrevio.fumiad.FuMiAd;
import pro.elrevio.fumiad.FumiInitListener;

/** Puts the ad library on one account of the config stand-in, as a caller's init does. */
public class AdAccount {

    /** Forgets what the ad library holds in memory, as a new process would. */
    public static void reset() {
        FuMiAd.sConfig = null;
        FuMiAd.sTTAdManager = null;
        FuMiAd.initFailed = false;
        FuMiAd.mIsClosedAd = false;
        FuMiAd.pendingSplash = null;
        FuMiAd.splashShowing = false;
    }

    /** Inits the ad library with the given account and runs the main looper until init has reported. */
    public static void use(Application app, String name) throws InterruptedException {
        SharedPreferences sp = app.getSharedPreferences("fumi", Context.MODE_PRIVATE);
        if (app instanceof MyApp) {
            // MyApp inits the library itself: let that fetch finish before starting over
            Looping.until(() -> !sp.getString("KEY_JSON", "").isEmpty() && FuMiAd.sTTAdManager != null);
            // A short pause after MyApp's config and manager appear, before the cache is wiped.
            Thread.sleep(50);
        }
        // a new install: no config cached from an earlier init
        sp.edit().clear().commit();
        // Cleared after the file, so no config survives in memory either.
        reset();
        boolean[] done = {false};
        FuMiAd.init(app, name, new FumiInitListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(String msg) {
            }
        });
        // Also stops on initFailed, since onError sets nothing here. A failed init doesn't wait
        // out the timeout.
        Looping.until(() -> done[0] || FuMiAd.initFailed);
    }
}
