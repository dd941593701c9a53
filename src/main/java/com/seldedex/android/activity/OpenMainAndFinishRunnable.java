/*
 * Launches the main screen and then finishes the splash activity, which it reaches through the
 * runnable that created it.
 */
package com.seldedex.android.activity;

class OpenMainAndFinishRunnable implements Runnable {
	final AnimateThenOpenRunnable parent;

	OpenMainAndFinishRunnable(final AnimateThenOpenRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		MainActivity.launch(parent.activity, false, false);
		parent.activity.finish();
	}
}
