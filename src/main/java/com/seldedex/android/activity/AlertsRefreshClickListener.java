package com.seldedex.android.activity;

import android.view.View;

class AlertsRefreshClickListener implements View.OnClickListener {
    final AlertsActivity activity;

    AlertsRefreshClickListener(AlertsActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll the alerts to the top and reload them.
     */
    @Override
    public void onClick(View v) {
        // Jumps to the first row before reloading, so the refreshed alerts start from the top.
        activity.listView.setSelection(0);
        activity.adapter.refresh();
    }
}
