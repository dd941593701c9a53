/*
 * Fades the splash view in and, once that animation ends, opens the main screen and finishes the
 * splash activity.
 */
package com.seldedex.android.activity;

class AnimateThenOpenRunnable implements Runnable {
	final SplashActivity activity;

	AnimateThenOpenRunnable(final SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.fadeInView(activity.splashView,
				new OpenMainAndFinishRunnable(this));
	}
}
