/*
 * Click handler that rotates the image on the clipping screen by calling its rotate method.
 */
package com.seldedex.android.activity;

import android.view.View;

class ClipActionClickListener implements View.OnClickListener {

    final PhotoClipActivity activity;

    ClipActionClickListener(final PhotoClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rotate();
    }
}
