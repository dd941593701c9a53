/*
 * Stores the loaded bitmap on the decorator activity, shows it, then refreshes the decorator;
 * LoadPhotoTask posts it to the UI thread.
 */
package com.seldedex.android.activity;

import android.graphics.Bitmap;

class ShowLoadedPhotoTask implements Runnable {
    final LoadPhotoTask task;
    final Bitmap bitmap;

    ShowLoadedPhotoTask(final LoadPhotoTask task, final Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.activity.bitmap = bitmap;
        task.activity.imageView.setImageBitmap(bitmap);
        task.activity.refreshDecorator();
    }
}
