/*
 * Click handler that runs the activity's back-press handling and, if that throws anything,
 * finishes the activity instead.
 */
package com.zenrobex.android.common.activity;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
	final BaseActivity activity;

	BackButtonListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			this.activity.onBackPressed();
		} catch (Throwable e) {
			activity.finish();
		}
	}
}
