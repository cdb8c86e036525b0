/*
 * Shows a centred dialog that can't be cancelled, hosts one native express ad and closes itself on
 * a timer. onCreate builds the layout and starts a once-per-second countdown on the handler. It
 * then picks GDT or CSJ at random as the first network, and that loader falls back to the other
 * network before reporting an error. The countdown, the close view and the loader callbacks all
 * close the dialog through closeAd, whose closed flag lets onAdClose and dismiss happen once.
 */
package app.ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdManager;

import java.util.Random;

import pro.elrevio.fumiad.FuMiAd;
import pro.elrevio.fumiad.FuMiUserBean;
import pro.elrevio.fumiad.FumiAdDialogListener;
import pro.elrevio.fumiad.R;

public class CountdownAdDialog extends Dialog {
    public View rootView;
    public final TTAdManager adManager;
    public Activity activity;
    public FrameLayout adContainer;
    public TextView countdownText;
    public View closeView;
    public FumiAdDialogListener listener;
    public FuMiUserBean userBean;
    // Posted through the handler once per second; never started as a thread
    public Thread countdownTask = new Thread() {
        @Override
        public void run() {
            super.run();
            // Each run reschedules itself while secondsLeft is positive, then decrements it and
            // shows the new value. Starting from 5, the runs at about 1 to 5 seconds show 4 down
            // to 0, and the run at about 6 seconds sees 0 and closes the dialog.
            if (secondsLeft > 0) {
                handler.postDelayed(countdownTask, 1000);
            } else {
                closeAd(CountdownAdDialog.this);
            }
            secondsLeft--;
            countdownText.setText("关闭 " + secondsLeft);
        }
    };
    public int secondsLeft = 5;
    public Handler handler = new Handler();
    public boolean closed = false;

    public static void closeAd(CountdownAdDialog dialog) {
        // The flag turns later calls into no-ops, so the pending countdown, a close-view tap and
        // loader callbacks arriving one after another report onAdClose once.
        if (!dialog.closed) {
            dialog.closed = true;
            if (null != dialog.listener) {
                dialog.listener.onAdClose();
            }
            dialog.dismiss();
        }
    }

    public CountdownAdDialog(Activity activity, FuMiUserBean userBean, TTAdManager ttAdManager, FumiAdDialogListener listener) {
        super(activity);
        this.activity = activity;
        this.userBean = userBean;
        this.adManager = ttAdManager;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fumi_dialog_ad, null);
        adContainer = rootView.findViewById(R.id.fl);
        countdownText = rootView.findViewById(R.id.jump_gdt);
        closeView = rootView.findViewById(R.id.v_jump);
        // Config values are in dp and converted to px. The layout params are changed in place
        // before the view is set on the window, so the first layout already uses them.
        closeView.getLayoutParams().width = ScreenUtil.dpToPx(getContext(), FuMiAd.sConfig.getXin_daXiao_tanchaung_kuan());
        closeView.getLayoutParams().height = ScreenUtil.dpToPx(getContext(), FuMiAd.sConfig.getXin_daXiao_tanchaung_gao());
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd(CountdownAdDialog.this);
            }
        });
        // The countdown starts whether or not an ad ever loads, so the dialog closes on schedule
        // even if no load callback arrives.
        handler.postDelayed(countdownTask, 1000);
        Window window = getWindow();
        if (null != window) {
            //设置显示于中心
            window.setGravity(Gravity.CENTER);
            window.setContentView(rootView);
            window.setBackgroundDrawable(null);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Back press and outside touches no longer dismiss the dialog, which leaves closeAd as the
        // way to close it.
        setCancelable(false);
        double probability = userBean.getGailv_yuanShengHeng();
        // nextDouble is in [0,1), so a probability of 0.7 picks GDT about 70% of the time. A
        // probability of 0 or less always picks CSJ, and 1 or more always picks GDT. The pick is
        // passed with isPrimary true so its loader may fall back to the other network.
        boolean isPrimary = probability > (new Random()).nextDouble();
        if (isPrimary) {
            // Posting onto the container defers the load until after onCreate has set the content
            // view; the CSJ loader reads the container's size at that point.
            adContainer.post(new GdtAdDialogLoader(this, true));
        } else {
            adContainer.post(new CsjAdDialogLoader(this, true));
        }
    }
}
