/*
 * Requests one CSJ native express ad sized to the countdown dialog's ad container, renders it into
 * the container and forwards click and show events to the dialog's listener. isPrimary marks the
 * first network tried. On a load error, a render failure or a thrown exception, a primary loader
 * posts a GDT loader with isPrimary false, while a fallback loader reports onError and closes the
 * dialog. It reads the dialog's public fields directly, so it must run after the dialog's onCreate
 * has filled them.
 */
package app.ad.dialog;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import pro.elrevio.fumiad.FuMiAd;

public class CsjAdDialogLoader implements Runnable {
    public final CountdownAdDialog dialog;
    public final boolean isPrimary;

    public CsjAdDialogLoader(CountdownAdDialog dialog, boolean isPrimary) {this.dialog = dialog;
        this.isPrimary = isPrimary;
    }

    @Override
    public void run() {
        try {
            // Width and height are in px and are converted to dp for the express size; a container
            // that has not been laid out yet reports 0 for both.
            final int width = dialog.adContainer.getWidth();
            final int height = dialog.adContainer.getHeight();
            // The flag is set only around building the slot and issuing the request. It is cleared
            // after the call returns and also in the catch block.
            FuMiAd.setRuntimeValid(true);
            // One ad is requested, so the load callback uses only the first list entry.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(dialog.userBean.getCsj_yuanShengHeng())//广告位id
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(ScreenUtil.pxToDp(dialog.activity, width), ScreenUtil.pxToDp(dialog.activity, height))//期望模板广告view的size,单位dp
                    .setImageAcceptedSize(640, 320)
                    .build();
            dialog.adManager.createAdNative(dialog.activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    // Clears whatever the container holds before handing over to GDT or closing
                    // the dialog.
                    dialog.adContainer.removeAllViews();
                    if (isPrimary) {
                        dialog.adContainer.post(new GdtAdDialogLoader(dialog, false));
                    } else {
                        dialog.listener.onError("csjAdDialog" + s);
                        CountdownAdDialog.closeAd(dialog);
                    }
                    Log.e("fumiad", "csjAdDialog" + s);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty result ends here with no fallback and no onError, and the
                    // dialog stays up until the countdown or the close view closes it.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    TTNativeExpressAd mTTAd = ads.get(0);
                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            dialog.listener.onAdClick();
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            // Unlike onError, this path does not clear the container before
                            // falling back.
                            if (isPrimary) {
                                dialog.adContainer.post(new GdtAdDialogLoader(dialog, false));
                            } else {
                                dialog.listener.onError("csjAdDialogRenderFail" + s);
                                CountdownAdDialog.closeAd(dialog);
                            }
                            Log.e("fumiad", "csjAdDialogRenderFail" + s);
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            // Any earlier content is replaced by the rendered view. onAdShow is
                            // reported here on render success, since the SDK's own onAdShow
                            // callback above is left empty.
                            dialog.adContainer.removeAllViews();
                            dialog.adContainer.addView(view);
                            dialog.listener.onAdShow();
                        }
                    });
                    mTTAd.setDislikeCallback(dialog.activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value) {
                            // Picking a dislike reason closes the whole dialog, while cancelling
                            // or refusing leaves it open.
                            dialog.adContainer.removeAllViews();
                            CountdownAdDialog.closeAd(dialog);
                        }

                        @Override
                        public void onCancel() {

                        }

                        public void onRefuse() {

                        }

                    });
                    // Rendering starts only after both listeners are attached, so render results
                    // and dislike choices reach them.
                    mTTAd.render();
                }
            });
            FuMiAd.setRuntimeValid(false);
        } catch (Exception e) {
            // Exceptions thrown while building or issuing the request land here. The flag is
            // cleared first so it is not left set, and then the same primary-or-fallback rule as
            // onError applies.
            FuMiAd.setRuntimeValid(false);
            dialog.adContainer.removeAllViews();
            if (isPrimary) {
                dialog.adContainer.post(new GdtAdDialogLoader(dialog, false));
            } else {
                dialog.listener.onError("csjAdDialog未知错误" + FuMiAd.exceptionToString(e));
                CountdownAdDialog.closeAd(dialog);
            }
            Log.e("fumiad", "csjAdDialog未知错误");
            e.printStackTrace();
        }
    }
}
