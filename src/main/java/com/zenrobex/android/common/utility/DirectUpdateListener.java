/*
 * Handles the update button that may use mobile data. It passes its stored upgrade details to
 * AppUpgrader.startDownload with wifiOnly false, so the job may run on Wi-Fi or mobile. It then
 * saves a timestamp under check_version_time, which checkForUpdate compares with authInterval.
 */
package com.zenrobex.android.common.utility;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import com.zenrobex.android.common.AndroidUtils;

final class DirectUpdateListener implements DialogInterface.OnClickListener {
	final Context context;
	final boolean useStore;
	final int versionCode;
	final String titleWithVersion;
	final String mimeType;
	final AppUpgrader.AppStorePackage storePackage;
	final UpgradeListener listener;

	DirectUpdateListener(Context context, boolean useStore, int versionCode, String titleWithVersion, String mimeType, AppUpgrader.AppStorePackage storePackage, UpgradeListener listener) {
		this.context = context;
		this.useStore = useStore;
		this.versionCode = versionCode;
		this.titleWithVersion = titleWithVersion;
		this.mimeType = mimeType;
		this.storePackage = storePackage;
		this.listener = listener;
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUpgrader.startDownload(
				context,
				useStore,
				versionCode,
				titleWithVersion,
				mimeType,
				storePackage,
				listener,
				false
		);
		// Saved even when startDownload only opened the store or showed a storage error.
		AndroidUtils.saveTimestamp(context, "check_version_time");
	}
}
