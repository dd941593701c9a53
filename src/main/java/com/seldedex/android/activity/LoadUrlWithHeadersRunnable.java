/*
 * Loads the activity's product URL into its web view with extra request headers, and does nothing
 * when the web view is null.
 */
package com.seldedex.android.activity;

import java.util.Map;

class LoadUrlWithHeadersRunnable implements Runnable {
	final BrowseProductActivity activity;

	private final Map headers;

	LoadUrlWithHeadersRunnable(final BrowseProductActivity activity, final Map headers) {
		this.activity = activity;
		this.headers = headers;
	}

	@Override
	public void run() {
		if (activity.webView != null) {
			activity.webView.loadUrl(activity.productUrl, headers);
		}
	}
}
