/*
 * Adapts an Android animation listener so that only the end of an animation triggers work, running
 * an optional action at that point.
 */
package com.seldedex.android.activity;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
	final SplashActivity activity;

	final Runnable endAction;

	AnimationEndListener(final SplashActivity activity,
			final Runnable endAction) {
		this.activity = activity;

		this.endAction = endAction;
	}

	@Override
	public void onAnimationStart(final Animation animation) {
		/* EMPTY */
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		// A null endAction is allowed and makes the end of the animation do nothing.
		if (endAction != null) {
			endAction.run();
		}
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
		/* EMPTY */
	}
}
