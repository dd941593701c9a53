/*
 * Sends every tap to the owning SearchActivity's reloadActiveTab and ignores the clicked view.
 */
package com.seldedex.android.activity;

import android.view.View;

class ReloadTabClickListener implements View.OnClickListener {
	final SearchActivity activity;

	ReloadTabClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.reloadActiveTab();
	}
}
