/*
 * Acts on a code scan. A valid URL goes first to the activity's own handler, and it is opened in
 * the web view only if that handler declines it and it uses http or https. A successful scan of
 * non-URL text does nothing, and a failed scan shows a long toast.
 */
package com.seldedex.android.activity;

import android.webkit.URLUtil;

import com.seldedex.android.util.ScanCallback;

class ScanResultHandler extends ScanCallback {
	final BrowseProductActivity activity;

	ScanResultHandler(final BrowseProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScanResult(final boolean success, final String contents) {
		if (success) {
			/* Open valid web URLs unless the activity handles them itself */
			if (URLUtil.isValidUrl(contents)) {
				if (!activity.handleQrCodeUrl(contents)
						&& URLUtil.isNetworkUrl(contents)) {
					activity.webView.loadUrl(contents);
				}
			}
		} else {
			activity.showLongToast("抱歉，无法处理扫描到的内容。");
		}
	}
}
