/*
 * Shows a short toast that reading the photo failed and closes the decorator screen; LoadPhotoTask
 * posts it to the UI thread.
 */
package com.seldedex.android.activity;

import android.widget.Toast;

class LoadFailedToastTask implements Runnable {

    final LoadPhotoTask task;

    LoadFailedToastTask(final LoadPhotoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, "相片读取失败，请重试。", Toast.LENGTH_SHORT).show();
        task.activity.finish();
    }
}
