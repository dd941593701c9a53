/*
 * FragmentActivity base with one private progress dialog. dismissProgress dismisses that dialog if
 * it is showing, clears the reference, and prints and swallows any exception. onDestroy calls it
 * before the superclass teardown.
 */
package com.zenrobex.android.common.activity;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

public abstract class BaseProgressActivity extends FragmentActivity {

	private ProgressDialog progressDialog;

	protected void dismissProgress() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		dismissProgress();
		super.onDestroy();
	}

}
