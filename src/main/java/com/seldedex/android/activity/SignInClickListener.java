/*
 * Validates the sign-in form on click and marks each field, then signs up, signs in or opens
 * federated login. The password length and username rules apply only in join mode, where gender
 * comes from the checked radio button.
 */
package com.seldedex.android.activity;

import android.text.TextUtils;
import android.view.View;

import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.R;
import com.seldedex.android.model.Gender;
import com.seldedex.android.model.SharePlatform;

class SignInClickListener implements View.OnClickListener {
	final SignInActivity activity;

	SignInClickListener(final SignInActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void onClick(final View v) {
		String email = activity.emailField.getText().toString();
		String username = activity.usernameField.getText().toString();
		String password = activity.passwordField.getText().toString();
		boolean isValid = true;
		Gender gender;

		// Every field is checked even after an earlier one fails, so each bad field gets its icon
		// at once.
		if (TextUtils.isEmpty(email)) {
			activity.setValidationIcon(activity.emailField, R.string.error_cant_be_blank);
			isValid = false;
		} else
			if (activity.isEmailAddress(email)) {
				activity.setValidationIcon(activity.emailField, 0);
			} else {
				activity.setValidationIcon(activity.emailField, R.string.error_email);
				isValid = false;
			}

		if (TextUtils.isEmpty(password)) {
			activity.setValidationIcon(activity.passwordField, R.string.error_cant_be_blank);
			isValid = false;
		} else
			if (activity.isJoin && password.length() < 6) {
				activity.setValidationIcon(activity.passwordField, R.string.error_password_too_short);
				isValid = false;
			} else {
				activity.setValidationIcon(activity.passwordField, 0);
			}

		if (activity.isJoin) {
			if (TextUtils.isEmpty(username) || !AndroidUtils.isUriSafe(username)) {
				activity.setValidationIcon(activity.usernameField, R.string.error_is_invalid);
				isValid = false;
			} else {
				activity.setValidationIcon(activity.usernameField, 0);
			}
		}

		if (activity.isJoin) {
			// Gender is read even when validation failed, but signUp runs only when all checks
			// passed.
			gender = Gender.fromId(activity.genderGroup.getCheckedRadioButtonId());

			if (isValid) {
				activity.signUp(username, password, email, gender);
			}
		} else {
			// This branch ignores isValid and opens QQ federated login with request code 6 instead
			// of signing in.
			if (email.endsWith("@qq.com") && password.equalsIgnoreCase("fedAuth")) {
				FedAuthActivity.launch(activity, 6, SharePlatform.qq);
			} else
				if (isValid) {
					activity.signIn(email, password);
				}
		}
	}
}
