/*
 * Builds a device identifier string. It prefers the telephony device id and otherwise joins brand,
 * model and ANDROID_ID with no separator.
 */
package com.valtemex.updownshortvideo.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceIdUtil {
    public static String getDeviceId(Context context) {
        //得到设备的id，作为设备的唯一标识。取不到时使用品牌、型号和ANDROID_ID拼接。
        TelephonyManager tm = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        String deviceId = "";
        // Any exception from the telephony lookup leaves deviceId empty, so the fallback below is
        // used instead.
        try {
            deviceId = tm.getDeviceId();//取出设备的唯一标识
        } catch (Exception e) {
            e.printStackTrace();
        }
        // TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(deviceId)) {
            return Build.BRAND + Build.MODEL + Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }
}
