/*
 * Stand-in for the CSJ ad SDK's TTFullScreenVideoAd (the real SDK is on no registry here):
 * showing plays the video straight through, reporting show, complete and close, each posted.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.AdStandIn;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        FullScreenVideoAdInteractionListener l = listener;
        if (l != null) {
            AdStandIn.post(l::onAdShow, l::onVideoComplete, l::onAdClose);
        }
    }
}
