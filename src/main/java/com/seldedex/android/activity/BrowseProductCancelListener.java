/*
 * When the dialog is cancelled, this records that the scan-code shortcut question has been asked,
 * then shows the hint dialog on the same browse activity.
 */
package com.seldedex.android.activity;

import android.content.DialogInterface;

import com.zenrobex.android.common.activity.BaseActivity;

class BrowseProductCancelListener implements DialogInterface.OnCancelListener
{
	final BrowseProductActivity	activity;

	BrowseProductCancelListener(BrowseProductActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		activity.appPreferences.setAskedScanCodeShortcut(true);

		BaseActivity.showDialogOn(activity, activity.createHintDialog(null));
	}
}
