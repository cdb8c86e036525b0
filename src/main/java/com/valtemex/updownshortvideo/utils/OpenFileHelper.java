/*
 * Hands an APK file to the system installer as a content Uri with read access granted.
 */
package com.valtemex.updownshortvideo.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens a downloaded APK in the package installer, through the app's FileProvider.
 */
public class OpenFileHelper {

    public static void openFile(Context context, File file) {
        // The authority is the package name plus ".fileprovider". getUriForFile throws if no such
        // provider covers the file's folder.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
