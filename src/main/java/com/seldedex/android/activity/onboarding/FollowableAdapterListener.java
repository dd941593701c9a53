/*
 * Adapter listener that ends the fragment's pull-to-refresh indicator once a page load finishes,
 * whether it succeeded or failed. It ignores the loaded data and the cached and first-attempt
 * flags. Because of the isRefreshing check, a load that no pull started leaves the indicator
 * untouched.
 */
package com.seldedex.android.activity.onboarding;

import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.adapter.base.PagedEndlessAdapterListener;

class FollowableAdapterListener implements PagedEndlessAdapterListener{
    final FollowableListFragment fragment;

    FollowableAdapterListener(FollowableListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(ListResult dataResp, boolean cached) {
        if (fragment.pullToRefresh.isRefreshing()) {
            fragment.pullToRefresh.setRefreshComplete();
        }
    }

    @Override
    public void onError(Exception e, boolean wasFirstLoadAttempt) {
        if (fragment.pullToRefresh.isRefreshing()) {
            fragment.pullToRefresh.setRefreshComplete();
        }
    }
}
