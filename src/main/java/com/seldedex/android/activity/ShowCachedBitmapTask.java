/*
 * Puts the decorator activity's current bitmap field back into its image view;
 * SaveDecoratedPhotoTask posts it after saving.
 */
package com.seldedex.android.activity;

class ShowCachedBitmapTask implements Runnable {
    final SaveDecoratedPhotoTask task;

    ShowCachedBitmapTask(final SaveDecoratedPhotoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.imageView.setImageBitmap(task.activity.bitmap);
    }
}
