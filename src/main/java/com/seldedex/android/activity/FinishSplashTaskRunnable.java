/*
 * Wraps the splash activity's finish call in a runnable for deferred execution.
 */
package com.seldedex.android.activity;

class FinishSplashTaskRunnable implements Runnable{
	final SplashActivity activity;

	FinishSplashTaskRunnable(final SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
