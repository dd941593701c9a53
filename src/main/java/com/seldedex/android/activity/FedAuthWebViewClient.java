/*
 * Drives the WebView of FedAuthActivity: every link load stays inside the same view, the
 * activity's browser progress bar is shown when a page starts and hidden when it finishes, and
 * each page start records on the activity whether the new URL is the sign-in page.
 */
package com.seldedex.android.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.seldedex.R;

class FedAuthWebViewClient  extends WebViewClient {
	final FedAuthActivity activity;

	FedAuthWebViewClient(FedAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Keep navigation inside this WebView.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The progress bar is looked up on each call and skipped when the layout has none.
		ProgressBar progressView = (ProgressBar) activity.findViewById(R.id.progressBarBrowser);
		if (progressView != null) {
			progressView.setVisibility(ProgressBar.GONE);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.onSignInPage = FedAuthActivity.isSignInPage(url);
		super.onPageStarted(view, url, favicon);
		ProgressBar progressView = (ProgressBar) activity.findViewById(R.id.progressBarBrowser);
		if (progressView != null) {
			progressView.setVisibility(ProgressBar.VISIBLE);
		}
	}
}
