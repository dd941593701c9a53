/*
 * Click listener for a fragment's title bar. It calls onTitleClicked and swallows any Throwable,
 * so the click cannot crash the app.
 */
package com.seldedex.android.activity.base;

import android.view.View;

class TitleBarClickListener implements View.OnClickListener {

    final BaseFragment fragment;

    TitleBarClickListener(BaseFragment instance) {
        this.fragment = instance;
    }

    @Override
    public void onClick(View v) {
        try {
            fragment.onTitleClicked();
        } catch (Throwable ignored) {
        }
    }
}
