/*
 * Handles the system download-finished broadcast for the app's self-update. When the finished
 * download is the one AppUpgrader recorded and it succeeded, it hides the progress UI, marks the
 * download complete and launches the APK installer, warning with a toast if installation cannot
 * start. A failed download of any id shows a toast and hides progress; other statuses are ignored.
 */
package com.seldedex.android.activity;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.utility.AppUpgrader;

class DownloadCompleteReceiver extends BroadcastReceiver {

    final MainActivity activity;

    DownloadCompleteReceiver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(9)
    public void onReceive(Context context, Intent i) {
        final DownloadManager dm =
                (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        final long downloadId = i.getExtras().getLong(DownloadManager.EXTRA_DOWNLOAD_ID);

        int status = AndroidUtils.getDownloadStatus(dm, downloadId);
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            // Successful downloads with any other id are left alone.
            if (downloadId == AppUpgrader.getDownloadId(activity)) {
                activity.hideDownloadProgress();
                AppUpgrader.markDownloadComplete(activity);
                // A false return from installApk shows a long toast saying the package is
                // incomplete and asking for a new download.
                if (!AppUpgrader.installApk(activity,
                        AndroidUtils.getDownloadedFileUri(dm, downloadId))) {
                    Toast.makeText(activity,
                            "亲，下载的程序安装包不完整，请尝试重新下载。",
                            Toast.LENGTH_LONG).show();
                }
            }
        } else if (status == DownloadManager.STATUS_FAILED) {
            Toast.makeText(activity,
                    "程序安装包下载失败。请确保网络和存储卡可用。",
                    Toast.LENGTH_LONG).show();
            activity.hideDownloadProgress();
        }
    }
}
