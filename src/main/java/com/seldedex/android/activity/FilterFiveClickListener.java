package com.seldedex.android.activity;

import android.view.View;

class FilterFiveClickListener implements View.OnClickListener {

    final PhotoTagActivity activity;

    FilterFiveClickListener(final PhotoTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the tag composer for tag type 5, then hides the tag buttons.
        activity.openComposer(5);
        activity.hideTagButtons(true);
    }
}
