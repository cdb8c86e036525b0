/*
 * Shared helpers: a click debounce, an 11-digit mobile number check, keyboard hiding and short
 * toasts, plus item-type constants and item-click callbacks. lastClickTime is the only state, and
 * it is shared by every caller of isEffectiveClick.
 */
package com.valtemex.updownshortvideo.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.valtemex.updownshortvideo.MyApp;

public class HelpUtils {
    public static final int TYPE_COMMON_ITEM = 1;
    public static final int TYPE_AD_ITEM = 2;

    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 800;

    /**
     * A click counts only if at least 800 ms have passed since the last accepted click, and only
     * accepted clicks move the timer. For example, with clicks at t, t+500 and t+900, the first
     * and third count. The first click ever always counts, since lastClickTime starts at 0.
     */
    public static boolean isEffectiveClick() {
        long curClickTime = System.currentTimeMillis();
        boolean isEffective = false;
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            isEffective = true;
            lastClickTime = curClickTime;
        }
        return isEffective;
    }


    // 判断电话号码是否合法
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        // Accepts exactly 11 digits starting with 1: "10000000000" matches, a 10-digit string
        // fails.
        String telRegex = "^[1][0-9]\\d{9}$";//"[1]"代表第1位为数字1，"[0-9]"代表第二位为0～9的数字，"\\d{9}$"表示后面还有9个0～9的数字
        return mobiles.matches(telRegex);
    }

    public interface OnProductItemClickListener {
        void onItemClick(String filePath, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(String filePath);
    }

    /**
     * 隐藏输入法
     *
     * @param mContext
     * @param mEditText
     */
    public static void hideSoftInput(Context mContext, TextView mEditText) {
        InputMethodManager mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public static void showText(String msg) {
        try {
            // Uses the application instance, so no activity is needed; any failure to show the
            // toast is only printed.
            Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
