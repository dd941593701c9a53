/*
 * Runs the search when the keyboard's enter or action key is used, passing the trimmed text. Any
 * other editor action returns false, so the default handling goes on.
 */
package com.seldedex.android.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zenrobex.android.common.AndroidUtils;

class SearchActivityEditorActionListener implements TextView.OnEditorActionListener {
	final SearchActivity activity;

	SearchActivityEditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String query = org.apache.commons.lang3.StringUtils.trim(v.getText()
				.toString());

		if (AndroidUtils.isImeEnterKey(actionId, event)) {
			// The activity's return value decides whether the action counts as handled.
			return activity.handleQuery(query);
		}

		return false;
	}
}
