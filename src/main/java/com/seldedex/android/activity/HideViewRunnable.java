/*
 * Removes the splash view from the layout by setting it to GONE, so it no longer takes up space.
 */
package com.seldedex.android.activity;

import android.view.View;

class HideViewRunnable implements Runnable {
	final SplashActivity activity;

	HideViewRunnable(final SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.splashView.setVisibility(View.GONE);
	}
}
