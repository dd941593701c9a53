/*
 * Runs an optional action when an animation starts and another when it ends; repeats are ignored.
 */
package com.seldedex.android.activity;

import android.view.animation.Animation;

class AnimationStartEndListener implements Animation.AnimationListener {
	final SplashActivity activity;

	final Runnable startAction;
	final Runnable endAction;

	/**
	 * The end action comes before the start action in the parameter list, so callers must pass
	 * them in that order.
	 */
	AnimationStartEndListener(final SplashActivity activity,
			final Runnable endAction, final Runnable startAction) {
		this.activity = activity;

		this.endAction = endAction;
		this.startAction = startAction;
	}

	@Override
	public void onAnimationStart(final Animation animation) {
		if (startAction != null) {
			startAction.run();
		}
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		if (endAction != null) {
			endAction.run();
		}
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
		/* EMPTY */
	}
}
