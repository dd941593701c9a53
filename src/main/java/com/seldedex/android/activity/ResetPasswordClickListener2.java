package com.seldedex.android.activity;

import android.view.View;

class ResetPasswordClickListener2 implements View.OnClickListener {
	final SignInActivity activity;

	ResetPasswordClickListener2(final SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// Opens the reset-password page inside BrowseProductActivity.
		BrowseProductActivity.start(activity, System.getProperty("seldedex.server", "http://app.example") + "/index.php/login/resetstart", false);
	}
}
