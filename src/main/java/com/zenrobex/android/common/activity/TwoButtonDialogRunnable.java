/*
 * Deferred task that builds and shows, for a BaseActivity, an alert with positive and negative
 * buttons using the stored labels and listeners. BaseActivity.showTwoButtonDialog posts it to the
 * window's decor view, so run executes later on the UI thread.
 */
package com.zenrobex.android.common.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenrobex.android.common.AndroidUtils;

class TwoButtonDialogRunnable implements Runnable {
	final BaseActivity activity;
	final String title, message, ok, cancel;
	final DialogInterface.OnClickListener okListener, cancelListener;
	final DialogInterface.OnCancelListener dialogCancelListener;

	TwoButtonDialogRunnable(BaseActivity activity, String title, String message, String ok,
			DialogInterface.OnClickListener okListener, String cancel,
			DialogInterface.OnClickListener cancelListener,DialogInterface.OnCancelListener dialogCancelListener ) {
		this.activity = activity;
		this.title = title;
		this.message = message;
		this.ok = ok;
		this.okListener = okListener;
		this.cancel = cancel;
		this.cancelListener = cancelListener;
		this.dialogCancelListener = dialogCancelListener;
			
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = AndroidUtils.createDefaultAlertDialogBuilder(this.activity);
		// A blank title (null, empty or whitespace only, as StringUtils.isNotBlank checks) is
		// skipped, so the dialog shows no title area.
		if (org.apache.commons.lang3.StringUtils.isNotBlank(title)) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		builder.setPositiveButton(ok, this.okListener);
		builder.setNegativeButton(cancel, this.cancelListener);
		// This listener fires when the dialog is cancelled, for example with the back key, and not
		// when either button is pressed.
		builder.setOnCancelListener(this.dialogCancelListener);
		AlertDialog msg = builder.create();
		msg.show();
	}
}
