/*
 * Stand-in for the com.smallcake utils library's AppUtils, which is on no registry here: only the
 * member that the app calls, reading the installed package's versionName.
 */
package com.smallcake.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
