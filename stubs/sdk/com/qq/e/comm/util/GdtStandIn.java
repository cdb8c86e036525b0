/*
 * Helper shared by the GDT ad SDK stand-ins (no real SDK has this class): the GDT placeholder
 * colour and the no-ad answer, AdError 5004 "no ad".
 */
package com.qq.e.comm.util;

import android.content.Context;
import android.widget.TextView;

import java.util.function.Consumer;

import standin.AdStandIn;

public final class GdtStandIn {
    /** Green, to tell GDT placeholders from CSJ ones. */
    private static final int COLOUR = 0xFF2E7D32;
    private static final int NO_AD_CODE = 5004;
    private static final String NO_AD_MESSAGE = "no ad";

    private GdtStandIn() {
    }

    /** An empty pos id gets the no-ad error, any other gets the ad's reports; all posted. */
    public static void answer(String posId, Consumer<AdError> onNoAd, Runnable... ad) {
        AdStandIn.answer(posId, () -> onNoAd.accept(new AdError(NO_AD_CODE, NO_AD_MESSAGE)), ad);
    }

    public static TextView placeholder(Context context) {
        return AdStandIn.placeholder(context, COLOUR);
    }
}
