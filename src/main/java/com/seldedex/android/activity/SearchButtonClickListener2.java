package com.seldedex.android.activity;

import android.view.View;

class SearchButtonClickListener2 implements View.OnClickListener {
	final SearchActivity activity;

	SearchButtonClickListener2(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.reloadActiveTab();
	}
}
