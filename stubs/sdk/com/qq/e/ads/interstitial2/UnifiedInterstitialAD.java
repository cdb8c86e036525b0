/*
 * Stand-in for the GDT ad SDK's UnifiedInterstitialAD (the real SDK is on no registry here):
 * loadAD answers from the pos id with onNoAD or onADReceive; show puts the placeholder in a dialog
 * and reports opened then exposure; a click on it reports a click and dismissing the dialog
 * reports closed.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import com.qq.e.comm.util.GdtStandIn;

import standin.AdStandIn;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GdtStandIn.answer(posId, listener::onNoAD, listener::onADReceive);
    }

    public void show() {
        View view = GdtStandIn.placeholder(activity);
        AdStandIn.reportClicks(view, listener::onADClicked);
        AdStandIn.showInDialog(activity, view, listener::onADClosed);
        AdStandIn.post(listener::onADOpened, listener::onADExposure);
    }
}
