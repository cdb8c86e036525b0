/*
 * Hosts three bottom tabs, home, score and me, whose fragments share one container and are
 * switched by showing one and hiding the rest. The home fragment is added at start; the score and
 * me fragments are created and added the first time their tab is picked. index records the current
 * tab and drives tab colors and the status bar style, both on clicks and in onResume. On creation
 * the activity registers with EventBus, asks for storage and phone permissions, asks the server
 * for a newer version and shows a privacy dialog until it is accepted. It posts PlayOrPauseEvent
 * codes to other subscribers when tabs change and when it pauses, and needs two back presses
 * within 2 seconds to exit.
 */
package com.valtemex.updownshortvideo.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtemex.updownshortvideo.R;
import com.valtemex.updownshortvideo.activity.fragment.MeFragment;
import com.valtemex.updownshortvideo.activity.fragment.MeScoreFragment;
import com.valtemex.updownshortvideo.activity.fragment.PhotoFragment;
import com.valtemex.updownshortvideo.model.PlayOrPauseEvent;
import com.valtemex.updownshortvideo.net.BaseObserver;
import com.valtemex.updownshortvideo.net.BaseResponse;
import com.valtemex.updownshortvideo.net.NetTool;
import com.valtemex.updownshortvideo.utils.DialogCreator;
import com.valtemex.updownshortvideo.utils.DownloadMangerUtils;
import com.valtemex.updownshortvideo.utils.OpenFileHelper;
import com.valtemex.updownshortvideo.utils.SPUtil;
import com.valtemex.updownshortvideo.utils.UriFileUtil;
import com.valtemex.updownshortvideo.view.MediumBoldTextView;
import com.valtemex.updownshortvideo.view.PrivacyDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.smallcake.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Requested together under code 9999; hasRequiredPermissions is true only when every entry is
     * granted.
     */
    private static final String[] permissionsGroup = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private FragmentManager mSupportFragmentManager;
    private FragmentTransaction mTransaction;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_home)
    MediumBoldTextView tvHome;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R.id.iv_score)
    ImageView ivScore;
    @BindView(R.id.tv_score)
    MediumBoldTextView tvScore;
    @BindView(R.id.rl_score)
    RelativeLayout rlScore;
    @BindView(R.id.iv_me)
    ImageView ivMe;
    @BindView(R.id.tv_me)
    MediumBoldTextView tvMe;
    @BindView(R.id.rl_me)
    RelativeLayout rlMe;
    PhotoFragment newsfragment;
    /**
     * 0 is home, 1 is score, 2 is me; a click on the tab that already matches index does nothing.
     */
    int index = 0;
    /**
     * Every fragment added so far, in creation order; hideOthersFragment iterates this list, so a
     * new fragment must be appended before it is shown.
     */
    List<Fragment> mFragments = new ArrayList<>();
    MeFragment meFragment;
    MeScoreFragment meScoreFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        // Permission request, tab setup, update check and privacy check run in this order on every
        // creation.
        requestPermissionsTask();
        initView();
        checkUpdate();
        check();
    }


    private void initView() {
        mSupportFragmentManager = getSupportFragmentManager();
        mTransaction = mSupportFragmentManager.beginTransaction();
        newsfragment = new PhotoFragment();
        mFragments.add(newsfragment);
        // Passing true adds the home fragment to the container as well as showing it.
        hideOthersFragment(newsfragment, true);
        rlHome.setOnClickListener(this);
        rlScore.setOnClickListener(this);
        rlMe.setOnClickListener(this);
    }

    @Subscribe
    public void onLogoutEvent(Object event) {

    }

    /**
     * Each call starts a new transaction, optionally adds showFragment, shows it, hides every
     * other fragment in mFragments and commits. Example: first tap on me with mFragments [home,
     * me] adds me, shows me and hides home.
     */
    private void hideOthersFragment(Fragment showFragment, boolean isAdd) {
        mTransaction = mSupportFragmentManager.beginTransaction();
        if (isAdd) {
            mTransaction.add(R.id.fragment_content, showFragment);
        }
        for (Fragment fragment : mFragments) {
            if (showFragment.equals(fragment)) {
                //调用FragmentTransaction的show方法显示tab按钮对应的界面
                mTransaction.show(fragment);
            } else {
                mTransaction.hide(fragment);
            }
        }
        mTransaction.commit();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_home:
                if (index != 0) {
                    index = 0;
                    // Returning to home posts code 4 while leaving home for the other tabs posts
                    // code 2.
                    EventBus.getDefault().post(new PlayOrPauseEvent(4));

                    hideOthersFragment(newsfragment, false);
                    // The selected tab is tinted red and the other two gray_deep; each branch sets
                    // all three icons and labels.
                    ivHome.setImageTintList(getResources().getColorStateList(R.color.red));
                    tvHome.setTextColor(getResources().getColor(R.color.red));

                    ivMe.setImageTintList(getResources().getColorStateList(R.color.gray_deep));
                    tvMe.setTextColor(getResources().getColor(R.color.gray_deep));
                    ivScore.setImageTintList(getResources().getColorStateList(R.color.gray_deep));
                    tvScore.setTextColor(getResources().getColor(R.color.gray_deep));
                    ImmersionBar.with(this)
                            .statusBarColor(R.color.base_bg)
                            .statusBarDarkFont(true)
                            .fitsSystemWindows(true)
                            .keyboardEnable(true)
                            .init();
                }
                break;
            case R.id.rl_me:
                if (index != 2) {
                    //停止播放
                    EventBus.getDefault().post(new PlayOrPauseEvent(2));
                    index = 2;
                    ivHome.setImageTintList(getResources().getColorStateList(R.color.gray_deep));
                    tvHome.setTextColor(getResources().getColor(R.color.gray_deep));
                    ivScore.setImageTintList(getResources().getColorStateList(R.color.gray_deep));
                    tvScore.setTextColor(getResources().getColor(R.color.gray_deep));

                    ivMe.setImageTintList(getResources().getColorStateList(R.color.red));
                    tvMe.setTextColor(getResources().getColor(R.color.red));

                    // Created once; later taps reuse the same instance and only show it.
                    if (meFragment == null) {
                        meFragment = new MeFragment();
                        mFragments.add(meFragment);

                        hideOthersFragment(meFragment, true);
                    } else {
                        hideOthersFragment(meFragment, false);
                    }

                    // The me tab uses a transparent bar with fitsSystemWindows false, so its
                    // content draws under the status bar.
                    ImmersionBar.with(this)
                            .statusBarColor(R.color.transparent)
                            .statusBarDarkFont(true)
                            .fitsSystemWindows(false)
                            .keyboardEnable(true)
                            .init();
                }
                break;
            case R.id.rl_score:
                if (index != 1) {
                    //停止播放
                    EventBus.getDefault().post(new PlayOrPauseEvent(2));
                    index = 1;
                    ivHome.setImageTintList(getResources().getColorStateList(R.color.gray_deep));
                    tvHome.setTextColor(getResources().getColor(R.color.gray_deep));

                    ivScore.setImageTintList(getResources().getColorStateList(R.color.red));
                    tvScore.setTextColor(getResources().getColor(R.color.red));

                    ivMe.setImageTintList(getResources().getColorStateList(R.color.gray_deep));
                    tvMe.setTextColor(getResources().getColor(R.color.gray_deep));


                    if (meScoreFragment == null) {
                        meScoreFragment = new MeScoreFragment();
                        mFragments.add(meScoreFragment);

                        hideOthersFragment(meScoreFragment, true);
                    } else {
                        hideOthersFragment(meScoreFragment, false);
                    }

                    ImmersionBar.with(this)
                            .statusBarColor(R.color.base_bg)
                            .statusBarDarkFont(true)
                            .fitsSystemWindows(true)
                            .keyboardEnable(true)
                            .init();
                }
                break;
        }
    }

    /**
     * ColorStateList uses the first state set that matches, and the empty set at index 5 matches
     * any state. Example: enabled and pressed gives pressed; enabled and focused gives normal;
     * enabled only gives checked; not enabled but window-focused gives unable.
     */
    private ColorStateList createColorStateList(int checked, int pressed, int normal, int unable) {
        int[] colors = new int[]{pressed, normal, checked, normal, unable, checked};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_focused};
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
        return new ColorStateList(states, colors);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Static flag shared across the process, true between onResume and onPause.
        isForeground = true;

        // Reapplies the status bar style for whichever tab index names when the activity comes
        // back to the front.
        if (index == 0) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.base_bg)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .keyboardEnable(true)
                    .init();
        } else if (index == 1) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .keyboardEnable(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(false)
                    .keyboardEnable(true)
                    .init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Starts at 0, so the first back press always differs by more than 2000 ms and only shows the
     * toast.
     */
    private long firstTime = 0;//记录第一次按下返回键的时间

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                // Example: a press at 10000 ms stores it and consumes the key; a press at 11500 ms
                // differs by 1500 and exits; a press at 13000 ms would instead show the toast
                // again and store 13000.
                if (secondTime - firstTime > 2000) {
                    showToast("再按一次退出");
                    firstTime = secondTime; //更新firstTime
                    return true;
                } else {
                    // The task goes to the background and then System.exit ends the whole process.
                    moveTaskToBack(false);
                    System.exit(0);
                }
                break;
        }
        // Keys other than back are left to the default handling.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public static boolean isForeground = false;

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
        // Code 2 is posted whenever the activity leaves the foreground, whatever tab is showing.
        EventBus.getDefault().post(new PlayOrPauseEvent(2));
    }

    private boolean hasRequiredPermissions() {
        return EasyPermissions.hasPermissions(this, permissionsGroup);
    }

    /**
     * EasyPermissions calls this method again under code 9999 once every requested permission is
     * granted; by then hasRequiredPermissions is true, so it does nothing.
     */
    @AfterPermissionGranted(9999)
    private void requestPermissionsTask() {
        if (!hasRequiredPermissions()) {
            //没有权限，申请权限。
            EasyPermissions.requestPermissions(this, "申请权限", 9999, permissionsGroup);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast; the activity keeps running without the permissions.
        showToast("请求权限失败");
    }

    private void checkUpdate() {
        // Sends the installed version name; a success response with a non-empty url offers the
        // update, and an empty url or failed request shows nothing.
        NetTool.getApi().checkUpdate(AppUtils.getVersionName(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse res) {
                        if (res.isSuccess()) {
                            if (!TextUtils.isEmpty(res.url)) {
                                showUpdateDialog(res.url);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void showUpdateDialog(String url) {
        DialogCreator.createCommonDialog(this, "发现新版本", null, "立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                showToast("正在下载更新...");
                // Downloads to new-apk.apk in UPDATE_APK_FILE_DIR with a system notification; on
                // completion the Uri is turned into a file path and the file is opened, while
                // download errors are ignored.
                DownloadMangerUtils.downloadFileOnNotificationByFinishListener(mContext, DownloadMangerUtils.UPDATE_APK_FILE_DIR, "new-apk.apk", url, getResources().getString(R.string.app_name) + "新版本", new DownloadMangerUtils.DownloadCompleteListener() {
                    @Override
                    public void onFinish(Uri uri) {
                        OpenFileHelper.openFile(mContext, new File(UriFileUtil.getPath(mContext, uri)));
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            }
        });
    }

    /**
     * Preference key holding whether the privacy text was accepted; false or absent makes check
     * show the dialog.
     */
    private String SP_PRIVACY = "sp_privacy";

    private void check() {
        // Defaults to false, so the dialog appears on first launch.
        boolean isShowed = (boolean) SPUtil.get(this, SP_PRIVACY, false);
        if (!isShowed) {
            showPrivacy();
        }
    }

    private void showPrivacy() {
        PrivacyDialog dialog = new PrivacyDialog(this);
        TextView tv_privacy_tips =  dialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit =  dialog.findViewById(R.id.btn_exit);
        TextView btn_enter =  dialog.findViewById(R.id.btn_enter);
        dialog.show();
        String privacy_tips1 = getResources().getString(R.string.privacy_tips);
        String privacy_tips = "欢迎使用" + getResources().getString(R.string.app_name) + privacy_tips1;
        String privacy_tips_key1 = getResources().getString(R.string.privacy_tips_key1);
        String privacy_tips_key2 = getResources().getString(R.string.privacy_tips_key2);
        // Both key strings must occur in privacy_tips; otherwise indexOf returns -1 and the
        // setSpan calls below fail.
        int index1 = privacy_tips.indexOf(privacy_tips_key1);
        int index2 = privacy_tips.indexOf(privacy_tips_key2);
        SpannableString spannableString = new SpannableString(privacy_tips);
        //设置部分字体的颜色（设置前景色）
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        // Each key phrase gets a color, a 16 dp size and a click span over the same range from its
        // index to index plus its length.
        spannableString.setSpan(colorSpan1, index1, index1 + privacy_tips_key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        spannableString.setSpan(colorSpan2, index2, index2 + privacy_tips_key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), index1, index1 + privacy_tips_key1.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), index2, index2 + privacy_tips_key2.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Both clickable phrases open YszcActivity.
        ClickableSpan myClickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                Intent intent = new Intent(MainActivity.this, YszcActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // 是否设置下划线
            }
        };
        ClickableSpan myClickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                Intent intent = new Intent(MainActivity.this, YszcActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // 是否设置下划线
            }
        };
        spannableString.setSpan(myClickableSpan1, index1, index1 + privacy_tips_key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(myClickableSpan2, index2, index2 + privacy_tips_key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // keeps a tapped phrase from showing a highlight color.
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(spannableString);


        Display d = this.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Example: a display 1080 px wide gives a dialog 864 px wide.
        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        dialog.getWindow().setAttributes(p);     //设置生效

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Storing false keeps the dialog coming back on the next launch before finish
                // closes the activity.
                SPUtil.put(MainActivity.this, SP_PRIVACY, false);
                finish();
            }
        });
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Storing true stops check from showing the dialog again.
                SPUtil.put(MainActivity.this, SP_PRIVACY, true);
            }
        });
    }
}
