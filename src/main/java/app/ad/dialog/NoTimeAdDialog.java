/*
 * Shows a centred dialog that can't be cancelled and holds one native express ad, with no timer.
 * It closes through closeAd, called from the close view, the ad's own close or dislike, or a
 * failed fallback load. onCreate builds the layout, sizes a square close view from config and
 * picks GDT or CSJ at random as the first network, whose loader may fall back to the other.
 */
package app.ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdManager;

import java.util.Random;

import pro.elrevio.fumiad.FuMiAd;
import pro.elrevio.fumiad.FuMiUserBean;
import pro.elrevio.fumiad.FumiAdDialogNoTimeListener;
import pro.elrevio.fumiad.R;

public class NoTimeAdDialog extends Dialog {
    public View contentView;
    public final TTAdManager adManager;
    public Activity activity;
    public FrameLayout adContainer;
    public View closeView;
    public FumiAdDialogNoTimeListener noTimeListener;
    public FuMiUserBean userBean;
    /**
     * Set by the first closeAd call, so later calls skip onAdClose and dismiss.
     */
    public boolean closed = false;

    public static void closeAd(NoTimeAdDialog dialog) {
        if (!dialog.closed) {
            dialog.closed = true;
            if (null != dialog.noTimeListener) {
                dialog.noTimeListener.onAdClose();
            }
            dialog.dismiss();
        }
    }

    public NoTimeAdDialog(Activity activity, FuMiUserBean userBean, TTAdManager ttAdManager, FumiAdDialogNoTimeListener listener) {
        super(activity);
        this.activity = activity;
        this.userBean = userBean;
        this.adManager = ttAdManager;
        this.noTimeListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        contentView = View.inflate(getContext(), R.layout.fumi_dialog_ad_no_time, null);
        adContainer = contentView.findViewById(R.id.fl);
        closeView = contentView.findViewById(R.id.v_close);
        // Width and height use the same config value, which makes the close area square. The dp
        // value is converted to px before the window receives the view.
        closeView.getLayoutParams().width = ScreenUtil.dpToPx(getContext(), FuMiAd.sConfig.getXin_daXiao_tanChuang_x());
        closeView.getLayoutParams().height = ScreenUtil.dpToPx(getContext(), FuMiAd.sConfig.getXin_daXiao_tanChuang_x());
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd(NoTimeAdDialog.this);
            }
        });
        Window window = getWindow();
        if (null != window) {
            //设置显示于中心
            window.setGravity(Gravity.CENTER);
            window.setContentView(contentView);
            window.setBackgroundDrawable(null);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // With cancelling disabled and no timer, the dialog stays open if no ad loads and no error
        // arrives, leaving the close view as the way to close it.
        setCancelable(false);
        double probability = userBean.getGailv_yuanShengHeng();
        // A probability of 0.3 picks GDT when nextDouble, which is in [0,1), falls below 0.3,
        // about 30% of the time; the other network then serves as the fallback.
        boolean isPrimary = probability > (new Random()).nextDouble();
        if (isPrimary) {
            // Posted so the load starts after onCreate has set the content view on the window.
            adContainer.post(new GdtNoTimeAdLoader(this, true));
        } else {
            adContainer.post(new CsjNoTimeAdLoader(this, true));
        }
    }
}
