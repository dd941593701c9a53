/*
 * Handler that acts on the result of a version check, using the context, request details and
 * listener it was built with. On what 2 or 3 it passes them unchanged to
 * AppUpgrader.startDownload; what 1 only records the check time. The no-argument Handler
 * constructor binds it to the looper of the creating thread, so handleMessage runs there.
 */
package com.zenrobex.android.common.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zenrobex.android.common.AndroidUtils;

final class UpgradeHandler extends Handler {
    final Context context;
    final boolean forceCheck;
    final int requestId;
    final String packageName;
    final String channel;
    final AppUpgrader.AppStorePackage storePackage;
    final UpgradeListener listener;

    UpgradeHandler(Context context, boolean forceCheck,
                   int requestId, String packageName, String channel,
                   AppUpgrader.AppStorePackage storePackage,
                   UpgradeListener listener) {
        super();
        this.context = context;
        this.forceCheck = forceCheck;
        this.requestId = requestId;
        this.packageName = packageName;
        this.channel = channel;
        this.storePackage = storePackage;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // every handled message records the time of the version check
        switch(msg.what) {
            case 1:
                AndroidUtils.saveTimestamp(context, "check_version_time");
                break;
            // Starts the download with the final argument true; what 3 differs only by passing
            // false.
            case 2:
                AppUpgrader.startDownload(context,
                        forceCheck, requestId, packageName,
                        channel, storePackage, listener, true);
                // Saved after startDownload returns, so an exception from it leaves the previous
                // timestamp in place.
                AndroidUtils.saveTimestamp(context, "check_version_time");
                break;
            case 3:
                AppUpgrader.startDownload(context,
                        forceCheck, requestId, packageName,
                        channel, storePackage, listener, false);
                AndroidUtils.saveTimestamp(context, "check_version_time");
                break;
            default:
                break;
        }
    }
}
