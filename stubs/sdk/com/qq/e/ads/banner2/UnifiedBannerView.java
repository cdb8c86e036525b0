/*
 * Stand-in for the GDT ad SDK's UnifiedBannerView (the real SDK is on no registry here): loadAD
 * answers from the pos id; with an ad the banner shows the placeholder inside itself and reports
 * receive then exposure, and a click on it then reports a click.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.GdtStandIn;

import standin.AdStandIn;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GdtStandIn.answer(posId, listener::onNoAD, this::showPlaceholder, listener::onADReceive,
                listener::onADExposure);
    }

    private void showPlaceholder() {
        removeAllViews();
        addView(GdtStandIn.placeholder(getContext()), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        AdStandIn.reportClicks(this, listener::onADClicked);
    }
}
