/*
 * Stand-in for the GDT ad SDK's RewardVideoAD (the real SDK is on no registry here): loadAD
 * answers from the pos id with onError or with load then cached; showAD plays the video straight
 * through, reporting show, expose, complete, reward and close, each posted.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.GdtStandIn;

import standin.AdStandIn;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GdtStandIn.answer(posId, listener::onError, listener::onADLoad, listener::onVideoCached);
    }

    /**
     * Never reports a click, unlike the GDT SDK.
     */
    public void showAD(Activity activity) {
        AdStandIn.post(listener::onADShow, listener::onADExpose, listener::onVideoComplete, listener::onReward,
                listener::onADClose);
    }
}
