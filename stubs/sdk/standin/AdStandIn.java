/*
 * Helpers shared by the ad SDK stand-ins (no real SDK has this class): answering a load from its
 * slot id, posting every report on the main looper, and the placeholder "AD" view.
 */
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AdStandIn {

    private AdStandIn() {
    }

    /**
     * Answers a load as a network would: a slot without an id has no ad, any other has one.
     * Either way the answer is posted, one message per report, in order.
     */
    public static void answer(String slotId, Runnable noAd, Runnable... ad) {
        if (slotId == null || slotId.isEmpty()) {
            post(noAd);
        } else {
            post(ad);
        }
    }

    public static void post(Runnable... reports) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable report : reports) {
            main.post(report);
        }
    }

    public static void postDelayed(Runnable report, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(report, delayMillis);
    }

    /** One solid colour with a white bold "AD" in the middle. */
    public static TextView placeholder(Context context, int colour) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        return view;
    }

    public static void reportClicks(View view, Runnable report) {
        view.setOnClickListener(v -> post(report));
    }

    public static void showInDialog(Activity activity, View view, Runnable onDismissed) {
        if (view.getParent() instanceof ViewGroup parent) {
            parent.removeView(view);
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> post(onDismissed));
        dialog.show();
    }
}
