/*
 * Opens the collection picker for a result with request code 1, so its reply comes back to the
 * choose-product screen's result handling.
 */
package com.seldedex.android.activity;

import android.view.View;

class SelectCollectionClickListener implements View.OnClickListener {
	final ChooseProductActivity activity;

	SelectCollectionClickListener(final ChooseProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		SelectCollectionActivity.startForResult(activity, 1, true);
	}
}
