/*
 * Stand-in for the CSJ ad SDK's TTRewardVideoAd (the real SDK is on no registry here): showing
 * plays the video straight through, reporting show, complete, the slot's reward and close, each
 * posted.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.AdStandIn;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    private final String rewardName;
    private final int rewardAmount;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String rewardName, int rewardAmount) {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        if (l != null) {
            AdStandIn.post(l::onAdShow, l::onVideoComplete, () -> l.onRewardVerify(true, rewardAmount, rewardName),
                    l::onAdClose);
        }
    }
}
