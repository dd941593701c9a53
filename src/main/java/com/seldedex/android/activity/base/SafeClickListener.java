package com.seldedex.android.activity.base;

import android.view.View;

class SafeClickListener implements View.OnClickListener {

    final BaseActivity host;

    SafeClickListener(BaseActivity instance) {
        this.host = instance;
    }

    @Override
    public void onClick(View v) {
        // Any Throwable from onTitleClicked is swallowed, so this click cannot crash the activity.
        try {
            host.onTitleClicked();
        } catch (Throwable ignored) {
        }
    }
}
