/*
 * Forwards feed load outcomes to a FeedFragment held through a WeakReference, so a pending load
 * does not keep a destroyed fragment alive. Each callback does nothing once the fragment has been
 * collected.
 */
package com.seldedex.android.activity;

import java.lang.ref.WeakReference;

import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.adapter.base.PagedEndlessAdapterListener;

/** handles the load results for the data */
class FeedLoadListener implements PagedEndlessAdapterListener {
    private WeakReference<FeedFragment> fragmentRef;

    public FeedLoadListener(FeedFragment fragment) {
        fragmentRef = new WeakReference<FeedFragment>(fragment);
    }

    @Override
    public void onLoaded(ListResult result, boolean refreshed) {
        FeedFragment fragment = fragmentRef.get();
        if (fragment != null) {
            // Only a refreshed load moves the list back to the first row and ends the
            // pull-to-refresh indicator; other loads leave the scroll position alone.
            if (refreshed) {
                fragment.feedList.setSelection(0);
                if (fragment.pullToRefresh != null) {
                    fragment.pullToRefresh.setRefreshComplete();
                }
            }
        }
    }

    @Override
    public void onError(Exception error, boolean refreshed) {
        FeedFragment fragment = fragmentRef.get();
        if (fragment != null) {
            // A null error gets a fixed fallback message instead of a null text.
            fragment.showErrorMessage(error == null ? "未知错误，请稍后再试。" : error.getMessage());
            if (refreshed && fragment.pullToRefresh != null) {
                fragment.pullToRefresh.setRefreshComplete();
            }
        }
    }
}
