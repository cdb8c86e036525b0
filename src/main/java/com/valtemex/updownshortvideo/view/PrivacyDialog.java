package com.valtemex.updownshortvideo.view;

import android.app.Dialog;
import android.content.Context;

import com.valtemex.updownshortvideo.R;

/**
 * The privacy consent dialog; its content is set here so its views can be looked up before show().
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        // Not cancelable, so back and outside taps leave it open.
        setCancelable(false);
    }
}
