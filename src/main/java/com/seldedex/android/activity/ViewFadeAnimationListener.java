/*
 * Applies the final state to three views when a fade animation on the photo tag screen ends,
 * choosing by the fadeIn flag fixed at construction.
 */
package com.seldedex.android.activity;

import android.animation.Animator;
import android.view.View;

class ViewFadeAnimationListener implements Animator.AnimatorListener {

    private final PhotoTagActivity activity;
    private final boolean fadeIn;
    private final View firstView;
    private final View secondView;
    private final View thirdView;

    ViewFadeAnimationListener(final PhotoTagActivity a, final boolean in, final View first, final View second, final View third) {
        this.activity = a;
        this.fadeIn = in;
        this.firstView = first;
        this.secondView = second;
        this.thirdView = third;
    }

    /*
     * After a fade-in the views are set to full opacity,
     * after a fade-out they are made INVISIBLE.
     */

    public void onAnimationStart(Animator animation) {

    }

    public void onAnimationEnd(Animator animation) {
        if (this.fadeIn) {
            // A fade-in only restores alpha; visibility is not changed here, so the views show
            // only if they are already visible.
            this.firstView.setAlpha(1.0f);
            this.secondView.setAlpha(1.0f);
            this.thirdView.setAlpha(1.0f);
        } else {
            // INVISIBLE keeps their layout space, so nearby views do not shift, and their alpha
            // stays as the animation left it.
            this.firstView.setVisibility(View.INVISIBLE);
            this.secondView.setVisibility(View.INVISIBLE);
            this.thirdView.setVisibility(View.INVISIBLE);
        }
    }

    public void onAnimationCancel(Animator animation) {

    }

    public void onAnimationRepeat(Animator animation) {

    }
}
