package com.seldedex.android.activity;

import android.view.View;

class FilterOneClickListener implements View.OnClickListener {

    final PhotoTagActivity activity;

    FilterOneClickListener(final PhotoTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Starts the timer with 1, then hides the tag buttons.
        PhotoTagActivity.startTimer(activity, 1);
        PhotoTagActivity.hideTagButtons(activity, true);
    }
}
