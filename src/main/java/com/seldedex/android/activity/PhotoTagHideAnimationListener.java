/*
 * Completes hiding the photo tag buttons panel: when the hide animation ends it marks the panel
 * hidden, removes it from layout and removes the last tag.
 */
package com.seldedex.android.activity;

import android.animation.Animator;
import android.view.View;

class PhotoTagHideAnimationListener implements Animator.AnimatorListener {
    private final PhotoTagActivity activity;

    PhotoTagHideAnimationListener(final PhotoTagActivity a) {
        this.activity = a;
    }

    public void onAnimationStart(Animator animation) {

    }

    public void onAnimationEnd(Animator animation) {
        // buttonsPanelShown is cleared only here, so touch handling treats the panel as shown
        // until the animation has ended.
        this.activity.buttonsPanelShown = false;
        this.activity.tagButtonsPanel.setVisibility(View.GONE);
        this.activity.removeLastTag();
    }

    public void onAnimationCancel(Animator animation) {

    }

    public void onAnimationRepeat(Animator animation) {

    }
}
