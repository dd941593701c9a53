package com.seldedex.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the password field's validation icons while it is edited; the next sign-in tap validates it again.
 */
class PasswordTextWatcher implements TextWatcher {
	final SignInActivity activity;

	PasswordTextWatcher(final SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.hideValidationIcons(activity.passwordField);
	}
}
