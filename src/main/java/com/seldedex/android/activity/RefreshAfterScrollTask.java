/*
 * Last step of the drawer sequence: shows the activity's help mask with the flags true, false,
 * true.
 */
package com.seldedex.android.activity;

class RefreshAfterScrollTask implements Runnable {
    final ScrollWebsiteListTask parent;

    RefreshAfterScrollTask(final ScrollWebsiteListTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.showHelpMask(true, false, true);
    }
}
