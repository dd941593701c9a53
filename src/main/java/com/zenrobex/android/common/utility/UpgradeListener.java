/*
 * Callbacks for an upgrade check: a check-interval miss count, the received AppInfo, and the
 * checked version with a UI Handler.
 */
package com.zenrobex.android.common.utility;

import android.os.Handler;

public interface UpgradeListener {
    void onCheckInterval(long misses);

    void onAppInfoReceived(AppUpgrader.AppInfo appInfo);

    void onVersionChecked(int versionCode, String versionName,
                          String packageName, boolean updateWithoutConfirmation,
                          Handler uiHandler);
}
