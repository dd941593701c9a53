/*
 * Handles the app upgrader's results. After a version check it opens the upgrade popup in the main
 * activity and sets up its cancel, maybe and OK buttons; each button it shows gets a click
 * listener that reports the choice through the upgrader's handler. It also forwards the check
 * interval to the activity and shows a toast when no app info arrives.
 */
package com.seldedex.android.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.utility.AppUpgrader.AppInfo;
import com.zenrobex.android.common.utility.UpgradeListener;
import com.seldedex.R;

class UpgradeListenerImpl implements UpgradeListener {
    final MainActivity activity;

    UpgradeListenerImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVersionChecked(int installedVersion,
                                 String url,
                                 String message,
                                 boolean allowCancel,
                                 Handler messageHandler) {
        // An update is forced only when the reported version is positive and greater than this
        // app's version code. For example, 12 against 10 forces it, while 0 never does.
        boolean mustUpdate = installedVersion > 0
                && AndroidUtils.getVersionCode(activity) < installedVersion;

        // The second flag is true unless the update is forced and cancelling is not allowed.
        activity.showUpgradePopup(true, !mustUpdate || allowCancel, url, message);

        View btnCancel = activity.findViewById(R.id.btnDialogCancel);

        if (mustUpdate) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setOnClickListener(new UpgradeCancelClickListener(this, messageHandler, message));
        }

        Button btnMaybe = (Button) activity.findViewById(R.id.btnDialogMaybe);
        Button btnOk = (Button) activity.findViewById(R.id.btnDialogOK);

        // A forced update that still allows cancelling shows neither the maybe nor the OK button,
        // and its cancel button is hidden as well.
        if (mustUpdate && allowCancel) {
            btnMaybe.setVisibility(View.GONE);
            btnOk.setVisibility(View.GONE);
        } else {
            // On an unmetered network, the maybe button is hidden and OK sends code 2. Otherwise
            // both buttons are shown and OK sends code 3.
            boolean preferred = AndroidUtils.isOnUnmeteredNetwork(activity);

            if (preferred) {
                btnMaybe.setVisibility(View.GONE);
            } else {
                btnMaybe.setVisibility(View.VISIBLE);
                btnMaybe.setOnClickListener(new UpgradeMaybeClickListener(this, messageHandler, mustUpdate, message));
            }

            btnOk.setVisibility(View.VISIBLE);
            btnOk.setOnClickListener(new UpgradeOkClickListener(this, messageHandler, preferred, mustUpdate, message));
        }
    }

    @Override
    public void onCheckInterval(long interval) {
        activity.onUpgradeCheckInterval();
    }

    @Override
    public void onAppInfoReceived(AppInfo info) {
        if (info == null) {
            Toast.makeText(activity, "抱歉，无法获取升级程序信息。", Toast.LENGTH_LONG).show();
        }
    }
}
