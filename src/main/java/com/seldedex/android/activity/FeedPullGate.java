package com.seldedex.android.activity;

import android.view.View;

import com.seldedex.android.ui.scroll.ScrollEdgeChecker;

/** can pull refresh gate */
class FeedPullGate extends ScrollEdgeChecker {
    final FeedFragment fragment;

    FeedPullGate(final FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isAtEdge(View pullableView, float x, float y) {
        // refreshing is only allowed while the feed is not loading
        return !fragment.feedAdapter.isLoading();
    }
}
