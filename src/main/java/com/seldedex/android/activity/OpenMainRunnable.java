/*
 * Launches the main screen from the splash activity without finishing the splash activity itself.
 */
package com.seldedex.android.activity;

class OpenMainRunnable implements Runnable {
	final SplashActivity activity;

	OpenMainRunnable(final SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivity.launch(activity, false, false);
	}
}
