/*
 * Handles the Wi-Fi-only update button. It calls AppUpgrader.startDownload with its stored upgrade
 * details and wifiOnly true, so any DownloadManager job waits for Wi-Fi. It then saves a timestamp
 * under check_version_time.
 */
package com.zenrobex.android.common.utility;

import android.content.Context;
import android.content.DialogInterface;

import com.zenrobex.android.common.AndroidUtils;

final class WifiUpdateListener implements DialogInterface.OnClickListener {
	final Context context;
	final boolean useStore;
	final int versionCode;
	final String titleWithVersion;
	final String mimeType;
	final AppUpgrader.AppStorePackage storePackage;
	final UpgradeListener listener;

	WifiUpdateListener(Context context, boolean useStore, int versionCode, String titleWithVersion, String mimeType, AppUpgrader.AppStorePackage storePackage, UpgradeListener listener) {
		this.context = context;
		this.useStore = useStore;
		this.versionCode = versionCode;
		this.titleWithVersion = titleWithVersion;
		this.mimeType = mimeType;
		this.storePackage = storePackage;
		this.listener = listener;
	}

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
				true
		);
		// The check time is saved after startDownload returns, whether or not a job was queued.
		AndroidUtils.saveTimestamp(context, "check_version_time");
	}
}
