/*
 * Runnable that, when run, gets the input method service from the held view's context and asks it
 * to show the soft keyboard for that view.
 */
package com.zenrobex.android.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {
	final View view;
	ShowKeyboardRunnable(View view) {
		this.view = view;
	}

	@Override
	public void run() {
		final InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(view, 0);
	}
}
