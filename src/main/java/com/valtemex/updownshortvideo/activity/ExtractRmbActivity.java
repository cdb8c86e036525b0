/*
 * Lets the user withdraw points to an account: on creation it loads the user profile to show the
 * points balance and exchange ratio, then a click on the extract button validates name, account
 * and amount before sending a withdraw request. Both network calls run on the io scheduler and
 * deliver results on the main thread. A successful withdrawal reloads the profile so the balance
 * shown is refreshed.
 */
package com.valtemex.updownshortvideo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtemex.updownshortvideo.R;
import com.valtemex.updownshortvideo.model.UserModel;
import com.valtemex.updownshortvideo.net.BaseObserver;
import com.valtemex.updownshortvideo.net.BaseResponse;
import com.valtemex.updownshortvideo.net.NetTool;
import com.valtemex.updownshortvideo.utils.HelpUtils;
import com.valtemex.updownshortvideo.view.MediumBoldTextView;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExtractRmbActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_score)
    MediumBoldTextView tvScore;
    @BindView(R.id.tv_proportion)
    TextView tvProportion;
    @BindView(R.id.tv_bind_key)
    TextView tvBindKey;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_alipay)
    EditText etAlipay;
    @BindView(R.id.et_integral)
    EditText etIntegral;
    @BindView(R.id.tv_extract)
    MediumBoldTextView tvExtract;
    /**
     * Null until the first successful load_user response; resetView reads it, so resetView is only
     * called right after this field is assigned.
     */
    UserModel user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_rmb);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();

        loadUserInfo();
    }

    private void loadUserInfo() {
        NetTool.getApi().load_user()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserModel>>() {
                    @Override
                    public void onData(BaseResponse<UserModel> res) {
                        // On a non-success response user keeps its previous value and the labels
                        // are not touched.
                        if (res.isSuccess()) {
                            user = res.data;
                            resetView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void resetView() {
        // An empty integral is shown as "0" rather than a blank label.
        tvScore.setText(TextUtils.isEmpty(user.integral) ? "0" : user.integral);
        // proportion is concatenated as it stands into the ratio label, e.g. proportion 100 gives
        // a label ending in ":100)".
        tvProportion.setText("(人民币兑换积分比例1:" + user.proportion + ")");
    }

    @OnClick({R.id.iv_back, R.id.tv_extract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_extract:
                //提现
                if (HelpUtils.isEffectiveClick()) {
                    extract();
                }
                break;
        }
    }

    /**
     * Checks name, then account, then amount; the first failing check shows its toast and returns,
     * so no request is sent.
     */
    private void extract() {
        String name = etName.getText().toString().trim();
        String ali = etAlipay.getText().toString().trim();
        String integral = etIntegral.getText().toString().trim();
        if (name.length() == 0) {
            showToast("请输入姓名");
            return;
        }
        if (ali.length() == 0) {
            showToast("请输入支付宝账号");
            return;
        }
        if (integral.length() == 0) {
            showToast("请输入提现金额");
            return;
        }
        // parseInt rejects text such as "1.5" or "3000000000" (beyond int range) through the
        // catch, and "0" or "-5" through the <= 0 test, all with the same toast; the trimmed
        // string, not the parsed int, is what gets sent.
        try {
            if (Integer.parseInt(integral) <= 0) {
                showToast("请输入有效提现金额");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("请输入有效提现金额");
            return;
        }

        // Hides the keyboard before the progress dialog appears over the form.
        HelpUtils.hideSoftInput(mContext, etName);
        showProgressDialog();
        NetTool.getApi().withdraw(name, ali, integral)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse res) {
                        // The dialog is dismissed on both the data and error paths so it never
                        // stays on screen after the request ends.
                        dismissProgressDialog();
                        if (res.isSuccess()) {
                            // Reloads the profile so tvScore shows the balance after the
                            // withdrawal.
                            loadUserInfo();
                            showToastOK(res.msg);
                        } else {
                            showToastErr(res.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        showToastErr("提现失败，请重试");
                    }
                });
    }
}
