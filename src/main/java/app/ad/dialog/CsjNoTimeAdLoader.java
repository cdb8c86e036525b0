/*
 * Requests one CSJ native express ad sized to the no-timer dialog's ad container, renders it into
 * the container and forwards click and show events to noTimeListener. A primary loader hands over
 * to a GDT no-timer loader with isPrimary false on a load error, a render failure or an exception.
 * A fallback loader instead reports onError and closes the dialog. It reads the dialog's public
 * fields, so it must run after that dialog's onCreate has set them.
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

public class CsjNoTimeAdLoader implements Runnable {
    public final NoTimeAdDialog dialog;
    public final boolean isPrimary;

    public CsjNoTimeAdLoader(NoTimeAdDialog dialog, boolean isPrimary) {
        this.dialog = dialog;
        this.isPrimary = isPrimary;
    }

    @Override
    public void run() {
        try {
            // Sizes are in px and are converted to dp below; both are 0 if the container has not
            // been laid out when this runs.
            final int width = dialog.adContainer.getWidth();
            final int height = dialog.adContainer.getHeight();
            // The flag is raised only for the synchronous slot build and request, then lowered
            // after the call returns or in the catch block.
            FuMiAd.setRuntimeValid(true);
            // The ad count is 1, which is why only the first loaded ad is used.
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
                    // Empties the container before switching to GDT or closing the dialog.
                    dialog.adContainer.removeAllViews();
                    if (isPrimary) {
                        dialog.adContainer.post(new GdtNoTimeAdLoader(dialog, false));
                    } else {
                        dialog.noTimeListener.onError("csjAdDialogNoTime" + s);
                        NoTimeAdDialog.closeAd(dialog);
                    }
                    Log.e("fumiad", "csjAdDialogNoTime" + s);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty list returns without fallback or onError. This dialog has no
                    // timer, so only the close view can then close it.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    TTNativeExpressAd mTTAd = ads.get(0);
                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            dialog.noTimeListener.onAdClick();
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            // The container is not cleared on this path before the GDT loader is
                            // posted.
                            if (isPrimary) {
                                dialog.adContainer.post(new GdtNoTimeAdLoader(dialog, false));
                            } else {
                                dialog.noTimeListener.onError("csjAdDialogNoTimeRenderFail" + s);
                                NoTimeAdDialog.closeAd(dialog);
                            }
                            Log.e("fumiad", "csjAdDialogNoTimeRenderFail" + s);
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            // Swaps the rendered view in for any earlier child and reports
                            // onAdShow at render success, because the SDK's onAdShow callback
                            // above does nothing.
                            dialog.adContainer.removeAllViews();
                            dialog.adContainer.addView(view);
                            dialog.noTimeListener.onAdShow();
                        }
                    });
                    mTTAd.setDislikeCallback(dialog.activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value) {
                            // A chosen dislike reason closes the dialog, while cancel or refuse
                            // leaves it showing.
                            dialog.adContainer.removeAllViews();
                            NoTimeAdDialog.closeAd(dialog);
                        }

                        @Override
                        public void onCancel() {

                        }

                        public void onRefuse() {

                        }

                    });
                    // Called after both listeners are set so render and dislike results are
                    // delivered to them.
                    mTTAd.render();
                }
            });
            FuMiAd.setRuntimeValid(false);
        } catch (Exception e) {
            // Covers exceptions thrown while building or issuing the request. The flag is cleared,
            // the container is emptied, and then the primary-or-fallback rule applies as in
            // onError.
            FuMiAd.setRuntimeValid(false);
            dialog.adContainer.removeAllViews();
            if (isPrimary) {
                dialog.adContainer.post(new GdtNoTimeAdLoader(dialog, false));
            } else {
                dialog.noTimeListener.onError("csjAdDialogNoTime未知错误" + FuMiAd.exceptionToString(e));
                NoTimeAdDialog.closeAd(dialog);
            }
            Log.e("fumiad", "csjAdDialogNoTime未知错误");
            e.printStackTrace();
        }
    }
}
