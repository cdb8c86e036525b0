/*
 * Stand-in for the GDT ad SDK's SplashADListener (the real SDK is on no registry here): the events
 * of a splash.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADPresent();

    void onADTick(long millisUntilFinished);

    void onADDismissed();

    void onNoAD(AdError error);

    void onADLoaded(long expireTimestamp);

    void onADExposure();

    void onADClicked();
}
