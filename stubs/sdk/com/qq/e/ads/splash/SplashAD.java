/*
 * Stand-in for the GDT ad SDK's SplashAD (the real SDK is on no registry here): fetchAndShowIn
 * answers from the pos id; with an ad it puts the placeholder in the container, reports loaded,
 * present and exposure, ticks 3000, 2000, 1000 a second apart and is dismissed a second after the
 * last tick. A click on the skip container dismisses it early; a click on the placeholder reports
 * a click.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.GdtStandIn;

import standin.AdStandIn;

public class SplashAD {
    private static final long SHOW_MILLIS = 3000;
    private static final long TICK_MILLIS = 1000;
    /** How long a fetched splash would stay usable. */
    private static final long EXPIRES_IN_MILLIS = 30 * 60 * 1000;

    private final Activity activity;
    private final View skipContainer;
    private final String posId;
    private final SplashADListener listener;
    private boolean dismissed;

    /** The answer comes at once, so fetchDelay never runs out. */
    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipContainer = skipContainer;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        // The answer rests only on whether the pos id is empty, while the GDT SDK fetches the ad
        // from its server.
        GdtStandIn.answer(posId, listener::onNoAD,
                () -> showPlaceholder(container),
                () -> listener.onADLoaded(System.currentTimeMillis() + EXPIRES_IN_MILLIS),
                listener::onADPresent,
                listener::onADExposure,
                () -> tick(SHOW_MILLIS));
    }

    private void showPlaceholder(ViewGroup container) {
        View view = GdtStandIn.placeholder(activity);
        AdStandIn.reportClicks(view, listener::onADClicked);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (skipContainer != null) {
            AdStandIn.reportClicks(skipContainer, this::dismiss);
        }
    }

    private void tick(long millisLeft) {
        if (dismissed) {
            return;
        }
        if (millisLeft > 0) {
            listener.onADTick(millisLeft);
            AdStandIn.postDelayed(() -> tick(millisLeft - TICK_MILLIS), TICK_MILLIS);
        } else {
            dismiss();
        }
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
