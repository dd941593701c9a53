/*
 * Edge check for the trending fragment that reports an edge whenever the grid adapter is not
 * loading. The answer depends only on that loading state, not on the view or the offsets.
 */
package com.seldedex.android.activity;

import android.view.View;

import com.seldedex.android.ui.scroll.ScrollEdgeChecker;

class DragGuard extends ScrollEdgeChecker {
    final TrendingFragment fragment;

    DragGuard(TrendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isAtEdge(View target,
                           float dampedScrollOffset,
                           float currentScrollOffset) {
        return !fragment.gridAdapter.isLoading();
    }
}
