package com.seldedex.android.activity;

import android.view.View;

class FilterOneClickListener implements View.OnClickListener {

    final PhotoTagActivity activity;

    FilterOneClickListener(final PhotoTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the tag composer for tag type 1, then hides the tag buttons.
        activity.openComposer(1);
        activity.hideTagButtons(true);
    }
}
