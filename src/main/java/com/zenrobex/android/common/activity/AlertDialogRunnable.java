/*
 * Deferred task that builds an alert with a single OK button from the stored title, message,
 * listener and cancel flag. It then shows the alert through BaseActivity.showDialogOn, so nothing
 * appears on a finishing activity. BaseActivity.showAlert posts it to the window's decor view.
 */
package com.zenrobex.android.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenrobex.android.common.AndroidUtils;

final class AlertDialogRunnable implements Runnable {
	final Activity activity;
	final CharSequence title;
	final CharSequence message;
	final DialogInterface.OnClickListener listener;
	final boolean cancelable;
	AlertDialogRunnable(Activity activity,CharSequence title, CharSequence message, DialogInterface.OnClickListener listener,
			boolean cancelable) {
		this.activity = activity;
		this.title = title;
		this.message = message;
		this.listener = listener;
		this.cancelable = cancelable;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = AndroidUtils.createDefaultAlertDialogBuilder(activity);

		builder.setTitle(title);
		builder.setMessage(message);
		// The stored listener, which may be null, handles the OK press, and android.R.string.ok
		// supplies the platform's button label.
		builder.setPositiveButton(android.R.string.ok, listener);
		builder.setCancelable(cancelable);
		AlertDialog msg = builder.create();
		BaseActivity.showDialogOn(activity, msg);
	}
}
