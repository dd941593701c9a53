package com.seldedex.android.activity;

import android.view.View;

/**
 * onClick handler for the hide button
 */
class PhotoTagHideClickListener implements View.OnClickListener {

    private final PhotoTagActivity activity;

    PhotoTagHideClickListener(final PhotoTagActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        // A click on the panel slides it away. Any exception from the animation is caught and
        // dropped, so this click handler never throws.
        try {
            this.activity.hideTagButtons(false);
        } catch (Exception ex) {
        }
    }
}
