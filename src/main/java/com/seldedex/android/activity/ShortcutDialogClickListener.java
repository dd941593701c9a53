/*
 * Creates the scan-code shortcut, records that the user has been asked about it, and shows a hint
 * for when the shortcut can't be found.
 */
package com.seldedex.android.activity;

import android.content.DialogInterface;

import com.zenrobex.android.common.activity.BaseActivity;

class ShortcutDialogClickListener implements DialogInterface.OnClickListener {
	final BrowseProductActivity activity;

	ShortcutDialogClickListener(final BrowseProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The pressed button is not checked, so any button given this listener does the same
		// thing.
		ShortcutActivity.createShortcut(activity);
		activity.alertsManager.setAskedScanCodeShortcut(true);
		BaseActivity.showDialogOn(activity, activity.createHintDialog("如果桌面上找不到快捷方式的话，"));
	}
}
