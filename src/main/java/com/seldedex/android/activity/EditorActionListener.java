/*
 * Lets the keyboard's search action submit the sign-in form by running the same click listener the
 * login button uses.
 */
package com.seldedex.android.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zenrobex.android.common.AndroidUtils;

class EditorActionListener implements TextView.OnEditorActionListener {
	final SignInActivity activity;

	EditorActionListener(final SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
		if (AndroidUtils.isImeSearchKey(actionId, event)) {
			activity.loginClickListener.onClick(activity.loginButton);
			// Returning true consumes the action; other keys return false and keep the default
			// handling.
			return true;
		}
		return false;
	}
}
