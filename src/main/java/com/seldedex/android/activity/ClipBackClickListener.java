/*
 * Click handler that makes a tap act like the Back key on the clipping screen via onBackPressed.
 */
package com.seldedex.android.activity;

import android.view.View;

class ClipBackClickListener implements View.OnClickListener {

    final PhotoClipActivity activity;

    ClipBackClickListener(final PhotoClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
