/*
 * Holds a bitmap given at construction and passes it to the clipping screen's setBitmap when run.
 */
package com.seldedex.android.activity;

import android.graphics.Bitmap;

class SetClipBitmapTask implements Runnable {
    final PhotoClipActivity activity;
    final Bitmap bitmap;

    SetClipBitmapTask(final PhotoClipActivity activity, final Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.setBitmap(bitmap);
    }
}
