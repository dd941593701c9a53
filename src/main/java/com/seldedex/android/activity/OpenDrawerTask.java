/*
 * Opens the right-hand drawer, then half a second later scrolls its website list via
 * ScrollWebsiteListTask.
 */
package com.seldedex.android.activity;

import android.view.Gravity;

class OpenDrawerTask implements Runnable {
    final MainActivity activity;

    OpenDrawerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.drawerLayout.openDrawer(Gravity.RIGHT);
        activity.drawerLayout.postDelayed(new ScrollWebsiteListTask(this), 500L);
    }
}
