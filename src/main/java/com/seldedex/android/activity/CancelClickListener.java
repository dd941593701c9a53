/*
 * Click handler that closes the photo source screen with finish, setting no result here.
 */
package com.seldedex.android.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final PhotoSourceActivity activity;

    CancelClickListener(final PhotoSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
