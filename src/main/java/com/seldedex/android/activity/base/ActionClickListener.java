/*
 * Click listener that passes every click to BaseActivity's static handleActionClick, along with
 * the activity captured when the listener was built.
 */
package com.seldedex.android.activity.base;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final BaseActivity host;

    ActionClickListener(BaseActivity instance) {
        this.host = instance;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.handleActionClick(host);
    }
}
