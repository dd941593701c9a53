package com.seldedex.android.activity;

import android.view.View;

/**
 * Triggers the choose product activity
 */
class PhotoTagChooseProductListener implements View.OnClickListener {

    private final PhotoTagActivity activity;

    PhotoTagChooseProductListener(final PhotoTagActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // Passes 102 to ChooseProductActivity.start, then closes the panel like the other tag
        // buttons.
        ChooseProductActivity.start(this.activity, 102);
        this.activity.hideTagButtons(true);
    }
}
