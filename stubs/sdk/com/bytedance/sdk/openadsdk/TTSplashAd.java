/*
 * Stand-in for the CSJ ad SDK's TTSplashAd (the real SDK is on no registry here): its view is the
 * placeholder; once a listener is set it reports show, then time over 3 seconds later; a click on
 * the view reports a click.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

import standin.AdStandIn;

public class TTSplashAd {
    private static final long SHOW_MILLIS = 3000;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(View view) {
        this.view = view;
        AdStandIn.reportClicks(view, () -> {
            if (listener != null) {
                listener.onAdClicked(view, TTAdNative.INTERACTION_TYPE);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        AdStandIn.post(() -> listener.onAdShow(view, TTAdNative.INTERACTION_TYPE));
        AdStandIn.postDelayed(listener::onAdTimeOver, SHOW_MILLIS);
    }
}
