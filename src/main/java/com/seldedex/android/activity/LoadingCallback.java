/*
 * Ties a loader's progress to the trending fragment. When loading starts or fails, it ends the
 * pull-to-refresh indicator and hides the loading view; on failure it shows the error message
 * before doing that.
 */
package com.seldedex.android.activity;

import android.view.View;

import com.zenrobex.android.common.loading.LoadListener;
import com.seldedex.android.ui.pulltorefresh.PullToRefreshAttacher;

/**
 * Completes the pull to refresh and clears the loading view once loading starts or fails.
 */
class LoadingCallback implements LoadListener {
    final TrendingFragment fragment;
    final PullToRefreshAttacher pullToRefresh;

    LoadingCallback(TrendingFragment fragment, PullToRefreshAttacher pullToRefresh) {
        this.fragment = fragment;
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void onStart() {
        pullToRefresh.setRefreshComplete();

        // The loading view is changed only while it is still visible.
        if (fragment.loadingView.getVisibility() == View.VISIBLE) {
            fragment.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Exception ex) {
        // This fixed message is used only when no exception is passed. Otherwise the exception's
        // own message replaces it.
        String msg = "未知错误，请稍后再试。";

        if (ex != null) {
            msg = ex.getMessage();
        }

        fragment.showErrorMessage(msg);

        pullToRefresh.setRefreshComplete();

        if (fragment.loadingView.getVisibility() == View.VISIBLE) {
            fragment.loadingView.setVisibility(View.GONE);
        }
    }
}
