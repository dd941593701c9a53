/*
 * The reset address is built from the seldedex.server system property, with a built-in host when
 * the property is unset, and false is passed to BrowseProductActivity.start.
 */
package com.seldedex.android.activity;

import android.view.View;

class SignInResetPasswordClickListener implements View.OnClickListener {
	final SignInActivity activity;

	SignInResetPasswordClickListener(final SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// Opens the reset-password page inside BrowseProductActivity.
		BrowseProductActivity.start(activity, System.getProperty("seldedex.server", "http://app.example") + "/index.php/login/resetstart", false);
	}
}
