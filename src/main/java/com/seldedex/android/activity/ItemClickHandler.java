package com.seldedex.android.activity;

import android.view.View;

/**
 * Forwards only the tapped position; the view and id are ignored.
 */
class ItemClickHandler implements it.sephiroth.android.library.widget.y {
    final TrendingFragment fragment;

    ItemClickHandler(TrendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(it.sephiroth.android.library.widget.u<?> v, View view, int position, long id) {
        fragment.onTopicSelected(position);
    }
}
