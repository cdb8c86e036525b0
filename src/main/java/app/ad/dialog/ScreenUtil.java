package app.ad.dialog;

import android.content.Context;

/**
 * Converts between dp and px with the display's density, rounding to the nearest whole pixel.
 */
public class ScreenUtil {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, int px) {
        return pxToDp(px, context.getResources().getDisplayMetrics().density);
    }

    /**
     * Takes the density directly, so no Context is needed. 100 px at density 3.0 is 33.33, rounded
     * to 33 dp.
     */
    public static int pxToDp(int px, float density) {
        return Math.round(px / density);
    }
}
