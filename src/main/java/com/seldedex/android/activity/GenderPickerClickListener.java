/*
 * Click handler that reapplies the fragment's list style to its listView, using the fragment's own
 * field rather than the clicked view.
 */
package com.seldedex.android.activity;

import android.view.View;

class GenderPickerClickListener implements View.OnClickListener {
    final TrendingFragment fragment;

    GenderPickerClickListener(TrendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.applyListStyle(fragment.listView);
    }
}
