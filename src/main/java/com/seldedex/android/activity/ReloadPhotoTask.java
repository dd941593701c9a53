/*
 * Reloads the clipping screen's image from its imageUri, read when run rather than when created.
 */
package com.seldedex.android.activity;

class ReloadPhotoTask implements Runnable {
    final PhotoClipActivity activity;

    ReloadPhotoTask(PhotoClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadImage(activity.imageUri);
    }
}
