/*
 * Click handler that passes the clicked view to the trending fragment's initViews, so that method
 * runs again for that view.
 */
package com.seldedex.android.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final TrendingFragment fragment;

    ActionClickListener(TrendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.initViews(v);
    }
}
