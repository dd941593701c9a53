/*
 * Switches the browse screen between loading and idle. Loading hides the loading button and shows
 * an indeterminate progress bar. Idle re-enables and shows the button and hides the bar.
 */
package com.seldedex.android.activity;

import android.view.View;

class LoadingStateRunnable implements Runnable {
	final BrowseProductActivity activity;

	private final boolean visible;

	LoadingStateRunnable(final BrowseProductActivity activity, final boolean visible) {
		this.activity = activity;
		this.visible = visible;
	}

	@Override
	public void run() {
		if (visible) {
			activity.loadingButton.setVisibility(View.GONE);
			// The progress bar may be absent, so both branches check it before use.
			if (activity.progressBar != null) {
				activity.progressBar.setVisibility(View.VISIBLE);
				activity.progressBar.setIndeterminate(true);
			}
		} else {
			activity.loadingButton.setEnabled(true);
			activity.loadingButton.setVisibility(View.VISIBLE);
			if (activity.progressBar != null) {
				activity.progressBar.setVisibility(View.GONE);
				activity.progressBar.setIndeterminate(false);
			}
		}
	}
}
