/*
 * Finishes the splash activity when run, so the finish can be posted or passed as a callback.
 */
package com.seldedex.android.activity;

class FinishSplashRunnable2 implements Runnable {
	final SplashActivity activity;

	FinishSplashRunnable2(final SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
