/*
 * Handles the postpone button by only saving a timestamp under check_version_time, which pushes
 * the next timed update check out by a full interval.
 */
package com.zenrobex.android.common.utility;

import android.content.Context;
import android.content.DialogInterface;

import com.zenrobex.android.common.AndroidUtils;

final class DismissListener implements DialogInterface.OnClickListener {
	final Context context;

	DismissListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AndroidUtils.saveTimestamp(context, "check_version_time");
	}
}
