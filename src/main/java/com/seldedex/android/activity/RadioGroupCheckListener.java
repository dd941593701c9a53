/*
 * Hides the soft keyboard whenever the radio selection changes, passing the password field as the
 * view to hideKeyboard.
 */
package com.seldedex.android.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.zenrobex.android.common.AndroidUtils;

class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
	final SignInActivity activity;

	RadioGroupCheckListener(final SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(final RadioGroup group, final int checkedId) {
		AndroidUtils.hideKeyboard((View) activity.passwordField);
	}
}
