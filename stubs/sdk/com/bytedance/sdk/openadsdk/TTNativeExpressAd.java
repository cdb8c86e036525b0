/*
 * Stand-in for the CSJ ad SDK's TTNativeExpressAd (the real SDK is on no registry here): its view
 * is the placeholder; render reports render success then show, a click on the view reports a
 * click, and the interaction ad shows in a dialog whose dismissal reports onAdDismiss.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import java.util.function.Consumer;

import standin.AdStandIn;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final View view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(View view, float width, float height) {
        this.view = view;
        this.width = width;
        this.height = height;
        AdStandIn.reportClicks(view, () -> report(l -> l.onAdClicked(view, TTAdNative.INTERACTION_TYPE)));
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The placeholder has no dislike menu, so the callback is never called. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        AdStandIn.post(() -> report(l -> l.onRenderSuccess(view, width, height)),
                () -> report(l -> l.onAdShow(view, TTAdNative.INTERACTION_TYPE)));
    }

    public void showInteractionExpressAd(Activity activity) {
        AdStandIn.showInDialog(activity, view, () -> report(l -> {
            if (l instanceof AdInteractionListener dismissible) {
                dismissible.onAdDismiss();
            }
        }));
    }

    private void report(Consumer<ExpressAdInteractionListener> callback) {
        if (listener != null) {
            callback.accept(listener);
        }
    }
}
