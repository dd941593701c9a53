/*
 * Checks the email field when it loses focus. Blank or whitespace-only text clears its icons, and
 * a valid address gets the 0 icon that SignInClickListener also uses for a valid field. Anything
 * else is marked invalid.
 */
package com.seldedex.android.activity;

import android.view.View;

import com.seldedex.R;

class EmailFocusValidator implements View.OnFocusChangeListener {
	final SignInActivity activity;

	EmailFocusValidator(final SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(final View v, final boolean hasFocus) {
		if (!hasFocus) {
			String email = activity.emailField.getText().toString();
			if (org.apache.commons.lang3.StringUtils.isBlank(email)) {
				activity.hideValidationIcons(activity.emailField);
			} else if (activity.isEmailAddress(email)) {
				activity.setValidationIcon(activity.emailField, 0);
			} else {
				activity.setValidationIcon(activity.emailField, R.string.error_is_invalid);
			}
		}
	}
}
