/*
 * OK button of the upgrade popup. It sends code 2 when it was built on an unmetered network and
 * code 3 otherwise, then calls showUpgradePopup with the stored forced-update flag, false, and no
 * URL.
 */
package com.seldedex.android.activity;

import android.os.Handler;
import android.view.View;

class UpgradeOkClickListener implements View.OnClickListener {
    final UpgradeListenerImpl listener;
    final Handler handler;
    final boolean isPrimary;
    final boolean flag;
    final String message;

    UpgradeOkClickListener(UpgradeListenerImpl listener, Handler handler, boolean isPrimary, boolean flag, String message) {
        this.listener = listener;
        this.handler = handler;
        this.isPrimary = isPrimary;
        this.flag = flag;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        handler.obtainMessage(isPrimary ? 2 : 3).sendToTarget();
        listener.activity.showUpgradePopup(flag, false, null, message);
    }
}
