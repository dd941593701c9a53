/*
 * Cancel button of the upgrade popup. It sends message code 1 to the upgrade handler, then calls
 * showUpgradePopup with false for both flags and no URL, whereas onVersionChecked passes true
 * first.
 */
package com.seldedex.android.activity;

import android.os.Handler;
import android.view.View;

class UpgradeCancelClickListener implements View.OnClickListener {
    final UpgradeListenerImpl listener;
    final Handler handler;
    final String message;

    UpgradeCancelClickListener(UpgradeListenerImpl listener, Handler handler, String message) {
        this.listener = listener;
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        handler.obtainMessage(1).sendToTarget();
        listener.activity.showUpgradePopup(false, false, null, message);
    }
}
