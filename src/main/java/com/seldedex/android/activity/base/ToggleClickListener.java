/*
 * Click listener that toggles the host's more-menu. It passes true when menuMoreView is GONE and
 * false otherwise, and does nothing when that view is null.
 */
package com.seldedex.android.activity.base;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final BaseActivity host;

    ToggleClickListener(BaseActivity instance) {
        this.host = instance;
    }

    @Override
    public void onClick(View v) {
        if (host.menuMoreView != null)
            host.setMenuMoreVisible(host.menuMoreView.getVisibility() == View.GONE);
    }
}
