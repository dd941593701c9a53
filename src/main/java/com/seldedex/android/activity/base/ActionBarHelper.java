package com.seldedex.android.activity.base;

/**
 * Sets up the host's title bar (titleBarLayout in the action bar, or no action bar).
 */
public class ActionBarHelper {

    final BaseActivity host;

    ActionBarHelper(BaseActivity host) {
        this.host = host;
    }

    public void init() {
        host.initTitleBar();
    }
}
