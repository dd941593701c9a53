/*
 * Dialog button handler for the browse-product screen: whichever button is pressed, it records in
 * the activity's preferences that the scan-code shortcut was asked about, then shows the
 * activity's hint dialog.
 */
package com.seldedex.android.activity;

import android.content.DialogInterface;

import com.zenrobex.android.common.activity.BaseActivity;

class BrowseProductRetryDialogListener implements DialogInterface.OnClickListener {

    private final BrowseProductActivity activity;

    BrowseProductRetryDialogListener(final BrowseProductActivity a) {
        this.activity = a;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.appPreferences.setAskedScanCodeShortcut(true);
        BaseActivity.showDialogOn(activity, activity.createHintDialog(null));
    }

}
