/*
 * Requests one GDT native express ad at full width and automatic height, renders it into the
 * countdown dialog's ad container and forwards exposure and click events to the dialog's listener.
 * With isPrimary true, no ad, a render failure or a thrown exception posts a CSJ loader with
 * isPrimary false. A fallback loader instead reports onError and closes the dialog. The ad's own
 * close button also closes the dialog through closeAd.
 */
package app.ad.dialog;

import android.util.Log;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import pro.elrevio.fumiad.FuMiAd;

public class GdtAdDialogLoader implements Runnable {
    public final CountdownAdDialog dialog;
    public final boolean isPrimary;

    public GdtAdDialogLoader(CountdownAdDialog dialog, boolean isPrimary) {
        this.dialog = dialog;
        this.isPrimary = isPrimary;
    }

    @Override
    public void run() {
        try {
            // The size comes from ADSize constants, so unlike the CSJ loader this one never reads
            // the container's dimensions.
            NativeExpressAD nativeExpressAD = new NativeExpressAD(dialog.activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), dialog.userBean.getGdt_yuanShengHeng(), new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    // loadAD asks for one ad, so only the first view is taken. Rendering is
                    // started before the view is swapped into the container, which first drops any
                    // earlier child.
                    NativeExpressADView adView = adList.get(0);
                    adView.render();
                    if (dialog.adContainer.getChildCount() > 0) {
                        dialog.adContainer.removeAllViews();
                    }
                    dialog.adContainer.addView(adView);
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {
                    if (isPrimary) {
                        dialog.adContainer.post(new CsjAdDialogLoader(dialog, false));
                    } else {
                        dialog.listener.onError("gatAdDialog渲染失败");
                        CountdownAdDialog.closeAd(dialog);
                    }
                    Log.e("fumiad", "gatAdDialog渲染失败");
                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {
                }

                @Override
                public void onADExposure(NativeExpressADView adView) {
                    // onAdShow is reported on exposure, since render success above does nothing.
                    dialog.listener.onAdShow();
                }

                @Override
                public void onADClicked(NativeExpressADView adView) {
                    dialog.listener.onAdClick();
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {
                    // Closing the ad closes the whole dialog through closeAd, so onAdClose still
                    // fires only once.
                    CountdownAdDialog.closeAd(dialog);
                }

                @Override
                public void onADLeftApplication(NativeExpressADView adView) {
                }

                @Override
                public void onADOpenOverlay(NativeExpressADView adView) {

                }

                @Override
                public void onADCloseOverlay(NativeExpressADView adView) {

                }

                @Override
                public void onNoAD(AdError error) {
                    // The container is not cleared before falling back; the CSJ loader replaces
                    // its children on render success.
                    if (isPrimary) {
                        dialog.adContainer.post(new CsjAdDialogLoader(dialog, false));
                    } else {
                        dialog.listener.onError("gdtAdDialog" + error.getErrorMsg());
                        CountdownAdDialog.closeAd(dialog);
                    }
                    Log.e("fumiad", "gdtAdDialog" + error.getErrorMsg());
                }

            });
            nativeExpressAD.loadAD(1);
        } catch (Exception e) {
            // Catches exceptions thrown while constructing or starting the request and applies the
            // same primary-or-fallback rule as onNoAD.
            if (isPrimary) {
                dialog.adContainer.post(new CsjAdDialogLoader(dialog, false));
            } else {
                dialog.listener.onError("gatAdDialog未知错误" + FuMiAd.exceptionToString(e));
                CountdownAdDialog.closeAd(dialog);
            }
            Log.e("fumiad", "AdDialog未知错误");
            e.printStackTrace();
        }
    }
}
