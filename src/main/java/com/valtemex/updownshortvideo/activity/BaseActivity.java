/*
 * Base for the app's activities. It keeps the activity itself as the context for toasts. It also
 * owns one loading dialog, made on first use, that the back button cannot cancel and that
 * subclasses show and dismiss around slow work.
 */
package com.valtemex.updownshortvideo.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
    protected Context mContext;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastOK(String msg) {
        showToast(msg);
    }

    public void showToastErr(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The dialog is built once and then reused, so repeated calls show the same instance instead
     * of stacking dialogs.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing when the dialog was never made or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
