package com.seldedex.android.activity;

import android.view.View;

class FilterFiveClickListener implements View.OnClickListener {

    final PhotoTagActivity activity;

    FilterFiveClickListener(final PhotoTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Starts the timer with 5, then hides the tag buttons.
        PhotoTagActivity.startTimer(activity, 5);
        PhotoTagActivity.hideTagButtons(activity, true);
    }
}
