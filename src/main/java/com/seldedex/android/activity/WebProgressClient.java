/*
 * Passes the web view's load progress, from 0 to 100, to the browse screen's progress bar each
 * time a change is reported.
 */
package com.seldedex.android.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
	final BrowseProductActivity activity;

	WebProgressClient(final BrowseProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(final WebView view, final int newProgress) {
		activity.progressBar.setProgress(newProgress);
	}
}
