/*
 * Pull-to-refresh edge check that ignores the view and scroll values and allows a pull whenever
 * the fragment's adapter is not already loading.
 */
package com.seldedex.android.activity.onboarding;

import android.view.View;

import com.seldedex.android.ui.scroll.ScrollEdgeChecker;

class PullGuard extends ScrollEdgeChecker {

    final FollowableListFragment fragment;

    PullGuard(FollowableListFragment host) {
        this.fragment = host;
    }

    @Override
    public boolean isAtEdge(View view, float v, float v1) {
        return !fragment.adapter.isLoading();
    }
}
