/*
 * Finishes the splash activity as soon as the animation it listens to ends; start and repeat
 * events do nothing.
 */
package com.seldedex.android.activity;

import android.view.animation.Animation;

class FinishOnAnimationEndListener implements Animation.AnimationListener {
	final SplashActivity activity;

	FinishOnAnimationEndListener(final SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(final Animation animation) {
		/* EMPTY */
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		activity.finish();
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
		/* EMPTY */
	}
}
