/*
 * Keeps the browse activity in step with the WebView's page loads. A page start marks the view as
 * loading, clears any share data and starts a stall-check timer. A page finish clears loading and
 * schedules a delayed product load. Any SSL error cancels the load.
 */
package com.seldedex.android.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.seldedex.android.ui.widget.MidasWebView;
import android.webkit.WebViewClient;

import java.util.Timer;

class BrowseWebViewClient extends WebViewClient {
	final BrowseProductActivity activity;

	BrowseWebViewClient(final BrowseProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {
		super.onPageFinished(view, url);
		((MidasWebView) view).loading = false;
		activity.setLoading(false, false);
		// Waits loadDelayMs before loading; the stall check calls loadProduct(0) to retry at once.
		activity.loadProduct(BrowseProductActivity.loadDelayMs);
		activity.updateNavButtons();
	}

	@Override
	public void onPageStarted(final WebView view, final String url,
			final Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		((MidasWebView) view).loading = true;
		activity.updateNavButtons();
		activity.currentUrl = url;
		activity.shareData = null;

		activity.loadingButton.setVisibility(View.GONE);
		activity.setLoading(true, false);

		// Only the first page start creates the timer, which first fires after timeoutMs and then
		// every hintDelayMs.
		if (activity.timer == null) {
			activity.timer = new Timer();
			activity.timer.schedule(
					new PageLoadTimerTask(BrowseWebViewClient.this),
					BrowseProductActivity.timeoutMs,
					BrowseProductActivity.hintDelayMs);
		}
	}

	@Override
	public void onReceivedSslError(final WebView view,
			final SslErrorHandler handler, final SslError error) {
		handler.cancel();
	}
}
