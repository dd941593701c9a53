/*
 * Scroll listener that asks the product list adapter to highlight the centre child only once
 * scrolling comes to rest. Because of that, the highlight is not recomputed on every scroll frame.
 */
package com.seldedex.android.activity;

import android.widget.AbsListView;

import com.seldedex.android.adapter.ProductListAdapter;

class ScrollStateListener implements AbsListView.OnScrollListener {
    final TrendingFragment fragment;
    final ProductListAdapter adapter;

    ScrollStateListener(TrendingFragment fragment, ProductListAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView abs, int state) {
        if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            adapter.highlightCenterChild(abs);
        }
    }
}
