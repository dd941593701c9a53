/*
 * Loads a javascript: URL into the browse screen's web view, and skips the call when the web view
 * is null.
 */
package com.seldedex.android.activity;

class ReloadScriptRunnable  implements Runnable {
	final BrowseProductActivity.JavaScriptInterface jsInterface;

	ReloadScriptRunnable(final BrowseProductActivity.JavaScriptInterface jsInterface) {
		this.jsInterface = jsInterface;
	}

	@Override
	public void run() {
		if (jsInterface.activity.webView != null) {
			jsInterface.activity.webView.loadUrl("javascript:" + "");
		}
	}
}
