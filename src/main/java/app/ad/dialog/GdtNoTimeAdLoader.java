/*
 * Requests one GDT native express ad at full width and automatic height for the no-timer dialog,
 * renders it into its ad container and forwards exposure and click events to noTimeListener. When
 * no ad arrives, rendering fails or an exception is thrown, a primary loader posts a CSJ no-timer
 * loader with isPrimary false, while a fallback loader reports onError and closes the dialog. The
 * ad's own close also closes the dialog through closeAd.
 */
package app.ad.dialog;

import android.util.Log;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import pro.elrevio.fumiad.FuMiAd;

public class GdtNoTimeAdLoader implements Runnable {
    public final NoTimeAdDialog dialog;
    public final boolean isPrimary;

    public GdtNoTimeAdLoader(NoTimeAdDialog dialog, boolean isPrimary) {
        this.dialog = dialog;
        this.isPrimary = isPrimary;
    }

    @Override
    public void run() {
        try {
            // ADSize constants set the size, so the container's width and height are never read
            // here.
            NativeExpressAD nativeExpressAD = new NativeExpressAD(dialog.activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), dialog.userBean.getGdt_yuanShengHeng(), new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    // Only the first view is used since loadAD requests one. It is rendered and
                    // then placed into the container after any earlier child is removed.
                    NativeExpressADView adView = list.get(0);
                    adView.render();
                    if (dialog.adContainer.getChildCount() > 0) {
                        dialog.adContainer.removeAllViews();
                    }
                    dialog.adContainer.addView(adView);
                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    if (isPrimary) {
                        dialog.adContainer.post(new CsjNoTimeAdLoader(dialog, false));
                    } else {
                        dialog.noTimeListener.onError("gdtAdDialogNoTime渲染失败");
                        NoTimeAdDialog.closeAd(dialog);
                    }
                    Log.e("fumiad", "gdtAdDialogNoTime渲染失败");
                }

                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {
                    // Show is reported on exposure; the render-success callback above is empty.
                    dialog.noTimeListener.onAdShow();
                }

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {
                    dialog.noTimeListener.onAdClick();
                }

                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {
                    // The ad's close closes the dialog, and closeAd's flag keeps onAdClose to a
                    // single call.
                    NoTimeAdDialog.closeAd(dialog);
                }

                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onNoAD(AdError error) {
                    // No clearing happens before the CSJ fallback is posted; that loader replaces
                    // the container's children when its render succeeds.
                    if (isPrimary) {
                        dialog.adContainer.post(new CsjNoTimeAdLoader(dialog, false));
                    } else {
                        dialog.noTimeListener.onError("gdtAdDialogNoTime" + error.getErrorMsg());
                        NoTimeAdDialog.closeAd(dialog);
                    }
                    Log.e("fumiad", "gdtAdDialogNoTime" + error.getErrorMsg());
                }

            });
            nativeExpressAD.loadAD(1);
        } catch (Exception e) {
            // Handles exceptions from constructing or starting the request with the same
            // primary-or-fallback rule as onNoAD.
            if (isPrimary) {
                dialog.adContainer.post(new CsjNoTimeAdLoader(dialog, false));
            } else {
                dialog.noTimeListener.onError("gdtAdDialogNoTime未知错误" + FuMiAd.exceptionToString(e));
                NoTimeAdDialog.closeAd(dialog);
            }
            Log.e("fumiad", "gdtAdDialogNoTime未知错误");
            e.printStackTrace();
        }
    }
}
