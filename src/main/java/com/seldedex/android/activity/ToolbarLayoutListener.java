/*
 * On every global layout pass, sets the tag screen's touch view origin to that view's current
 * width and height, so the origin follows size changes.
 */
package com.seldedex.android.activity;

import android.view.ViewTreeObserver;

class ToolbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PhotoTagActivity activity;

    ToolbarLayoutListener(final PhotoTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.touchView.setOrigin(activity.touchView.getWidth(), activity.touchView.getHeight());
    }
}
