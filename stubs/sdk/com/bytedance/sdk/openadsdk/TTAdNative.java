/*
 * Stand-in for the CSJ ad SDK's TTAdNative (the real SDK is on no registry here): answers each
 * load from its slot, as a network would. A slot without a code id gets onError(20001, "no ad");
 * any other gets its ad(s). Every answer is posted on the main looper.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import standin.AdStandIn;

public class TTAdNative {
    private static final int NO_AD_CODE = 20001;
    private static final String NO_AD_MESSAGE = "no ad";
    /** Blue, to tell CSJ placeholders from GDT ones. */
    private static final int COLOUR = 0xFF1565C0;
    /** The type reported with shows and clicks: the placeholder opens nothing. */
    static final int INTERACTION_TYPE = 0;

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        answer(adSlot, listener::onError, () -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd()),
                listener::onFullScreenVideoCached);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        answer(adSlot, listener::onError,
                () -> listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot.rewardName, adSlot.rewardAmount)),
                listener::onRewardVideoCached);
    }

    /** The answer comes at once, so the timeout never runs out and onTimeout is never reported. */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        answer(adSlot, listener::onError, () -> listener.onSplashAdLoad(new TTSplashAd(placeholder())));
    }

    /** Delivers as many ads as the slot asks for, each with its own placeholder. */
    private void loadExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        answer(adSlot, listener::onError, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.adCount; i++) {
                ads.add(new TTNativeExpressAd(placeholder(), adSlot.expressWidth, adSlot.expressHeight));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    private View placeholder() {
        return AdStandIn.placeholder(context, COLOUR);
    }

    private static void answer(AdSlot adSlot, BiConsumer<Integer, String> onError, Runnable... ad) {
        AdStandIn.answer(adSlot.codeId, () -> onError.accept(NO_AD_CODE, NO_AD_MESSAGE), ad);
    }
}
