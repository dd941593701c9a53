/*
 * On click, submits the search box text without trimming it. If the activity has no search box,
 * the click is ignored.
 */
package com.seldedex.android.activity;

import android.view.View;

class SearchSubmitClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchSubmitClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.searchEditText != null) {
			activity.handleQuery(activity.searchEditText.getText()
					.toString());
		}
	}
}
