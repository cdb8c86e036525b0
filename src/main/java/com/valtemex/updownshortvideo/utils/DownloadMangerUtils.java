/*
 * Queues one download with DownloadManager into a folder under the app's external files and
 * registers a receiver for the completion broadcast. The receiver ignores broadcasts for other
 * download ids and unregisters itself when its own arrives. It then queries the download's status
 * and calls onFinish with the local file Uri, or onError. The listener is reported to once per
 * download.
 */
package com.valtemex.updownshortvideo.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

/**
 * Downloads through Android's DownloadManager, with a notification, and reports the finished file.
 */
public class DownloadMangerUtils {
    /** Folder, under the app's external files, that the update's APK is downloaded to. */
    public static final String UPDATE_APK_FILE_DIR = "apk";

    public interface DownloadCompleteListener {
        void onFinish(Uri uri);

        void onError(String msg);
    }

    public static void downloadFileOnNotificationByFinishListener(Context context, String dir, String fileName, String url,
                                                                  String title, DownloadCompleteListener listener) {
        // The application context is used for both the service and the receiver, so the receiver
        // stays registered even if the calling activity finishes during the download.
        Context appContext = context.getApplicationContext();
        DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(appContext, dir, fileName);
        final long id = downloadManager.enqueue(request);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE is sent for every finished download. A broadcast
                // without an id reads as the default -1 and is skipped.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                appContext.unregisterReceiver(this);
                try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id))) {
                    // The broadcast also comes for failed or cancelled downloads, so the status
                    // decides the outcome. A missing row counts as a failure.
                    if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        listener.onFinish(Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))));
                    } else {
                        listener.onError("下载失败");
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }
}
