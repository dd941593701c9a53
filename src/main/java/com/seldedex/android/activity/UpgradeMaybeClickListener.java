/*
 * Maybe-later button of the upgrade popup. It sends message code 2 to the upgrade handler, then
 * calls showUpgradePopup with the forced-update flag it was built with, false, and no URL.
 */
package com.seldedex.android.activity;

import android.os.Handler;
import android.view.View;

class UpgradeMaybeClickListener implements View.OnClickListener {
    final UpgradeListenerImpl listener;
    final Handler handler;
    final boolean flag;
    final String message;

    UpgradeMaybeClickListener(UpgradeListenerImpl listener, Handler handler, boolean flag, String message) {
        this.listener = listener;
        this.handler = handler;
        this.flag = flag;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        handler.obtainMessage(2).sendToTarget();
        listener.activity.showUpgradePopup(flag, false, null, message);
    }
}
