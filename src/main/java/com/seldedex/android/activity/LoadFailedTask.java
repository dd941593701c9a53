/*
 * Shows a short toast that the image could not be loaded and closes the clipping screen; it
 * touches the UI, so it must run on the UI thread.
 */
package com.seldedex.android.activity;

import android.widget.Toast;

class LoadFailedTask implements Runnable {
    final PhotoClipActivity activity;

    LoadFailedTask(final PhotoClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "无法加载图片，请重试。", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
