/*
 * Stand-in for the GDT ad SDK's NativeExpressADView (the real SDK is on no registry here): a frame
 * holding the placeholder; render reports render success then exposure, and a click on it reports
 * a click. It is a picture ad, so it has no media events.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.GdtStandIn;

import standin.AdStandIn;

public class NativeExpressADView extends FrameLayout {

    /** The data the view shows. */
    public static final class BoundData {

        private BoundData() {
        }

        public int getAdPatternType() {
            return AdPatternType.PICTURE;
        }
    }

    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(GdtStandIn.placeholder(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        AdStandIn.reportClicks(this, () -> listener.onADClicked(this));
    }

    public void render() {
        AdStandIn.post(() -> listener.onRenderSuccess(this), () -> listener.onADExposure(this));
    }

    public BoundData getBoundData() {
        return new BoundData();
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }
}
