/*
 * Carries an item report from the page's script and applies it to the browse screen when run. It
 * acts only if the report comes from the page still shown and names an item other than the one
 * loaded. In that case the loading button is shown and enabled, and the report becomes the
 * activity's share data.
 */
package com.seldedex.android.activity;

import android.view.View;

import com.seldedex.android.model.ProductShareData;

import java.util.ArrayList;

class PageStateUpdateRunnable implements Runnable {
	final BrowseProductActivity.JavaScriptInterface jsInterface;

	private final String itemId;
	private final String itemType;
	private final String title;
	private final String imageUrl;
	private final ArrayList tags;
	private final String note;

	PageStateUpdateRunnable(final BrowseProductActivity.JavaScriptInterface jsInterface,
			final String itemId, final String itemType,
			final String title, final String imageUrl,
			final ArrayList tags, final String note) {
		this.jsInterface = jsInterface;
		this.itemId = itemId;
		this.itemType = itemType;
		this.title = title;
		this.imageUrl = imageUrl;
		this.tags = tags;
		this.note = note;
	}

	/**
	 * Reports from a page no longer at currentUrl are dropped. Comparisons ignore case, and
	 * providerId is compared as a string.
	 */
	@Override
	public void run() {
		/*
		 * Enable the button when the current page reports a different item
		 */
		if ((jsInterface.activity.webView != null) &&
			jsInterface.activity.webView.getUrl().equals(jsInterface.activity.currentUrl) &&
			(!itemId.equalsIgnoreCase(jsInterface.activity.productId) ||
			!itemType.equalsIgnoreCase(String.valueOf(jsInterface.activity.providerId)))) {
			jsInterface.activity.setLoading(false, true);
			jsInterface.activity.loadingButton.setVisibility(View.VISIBLE);
			jsInterface.activity.loadingButton.setEnabled(true);
			// INVISIBLE rather than GONE keeps the text's space in the layout.
			jsInterface.activity.loadingText.setVisibility(View.INVISIBLE);
			// Once shareData is set, PageLoadTimeoutCheck stops retrying until the next page start
			// clears it again.
			jsInterface.activity.shareData =
					new ProductShareData(itemType, itemId, title, imageUrl, tags, note);
		}
	}
}
