/*
 * Dialog cancel listener that calls isConnected(true, false) on the host activity's app and
 * ignores the result.
 */
package com.seldedex.android.activity.base;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

    final BaseActivity host;

    CancelListener(BaseActivity instance) {
        this.host = instance;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        host.getApp().isConnected(true, false);
    }
}
