/*
 * Click handler that asks the trending fragment to update its filters, passing true.
 */
package com.seldedex.android.activity;

import android.view.View;

class ForceRefreshClickListener implements View.OnClickListener {
    final TrendingFragment fragment;

    ForceRefreshClickListener(TrendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateFilters(true);
    }
}
