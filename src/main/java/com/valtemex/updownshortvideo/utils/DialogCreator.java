/*
 * Shows alert dialogs through static calls; the one method shows a dialog that can only be closed
 * with its single button.
 */
package com.valtemex.updownshortvideo.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

/**
 * 对话框创建器. 这个类通过静态方法创建对话框.
 *
 */
public class DialogCreator {

    @SuppressLint("StaticFieldLeak")
    private static ImageView ivLastSelectd;

    /**
     * Creates a non-cancelable AlertDialog with a single positive button.
     */
    public static void createCommonDialog(Context context, String title,
                                          String message, String button, DialogInterface.OnClickListener listener) {
        // Any exception while building or showing the dialog is printed and swallowed, so callers
        // cannot tell the dialog never appeared.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            // Back presses and outside taps do nothing, so the positive button is the only way to
            // close the dialog.
            builder.setCancelable(false);
            // A null message gives a dialog with only a title and the button.
            if (message != null) {
                builder.setMessage(message);
            }
            builder.setPositiveButton(button, listener);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
