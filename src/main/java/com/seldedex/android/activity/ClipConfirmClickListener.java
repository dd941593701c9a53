/*
 * Click handler that calls makeSquare on the clipping screen when its view is tapped.
 */
package com.seldedex.android.activity;

import android.view.View;

class ClipConfirmClickListener implements View.OnClickListener {

    final PhotoClipActivity activity;

    ClipConfirmClickListener(final PhotoClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.makeSquare();
    }
}
