package com.seldedex.android.ui.pulltorefresh;

import android.app.Activity;
import android.view.View;

import com.seldedex.android.ui.scroll.ScrollEdgeChecker;
import com.seldedex.android.ui.scroll.edge.ListScrollEdgeChecker;
import com.seldedex.android.ui.scroll.edge.ScrollViewEdgeChecker;
import com.seldedex.android.ui.scroll.edge.WebViewEdgeChecker;

/**
 * Pull to refresh for the views attached to it: a downward drag that starts while the view is at its
 * top edge, and that the caller's gate allows, starts a refresh once it passes PULL_DP. The refresh
 * lasts until setRefreshComplete, and no other starts meanwhile.
 */
public class PullToRefreshAttacher {

    static final float PULL_DP = 80f;

    final float pullDistance;
    boolean refreshing;

    PullToRefreshAttacher(Activity activity) {
        pullDistance = PULL_DP * activity.getResources().getDisplayMetrics().density;
    }

    public static PullToRefreshAttacher create(Activity activity) {
        return new PullToRefreshAttacher(activity);
    }

    /**
     * The edge is checked by the view's kind (list, web view, anything else by its scroll offset)
     * and by the gate.
     */
    public void attach(View view, ScrollEdgeChecker gate, RefreshListener listener) {
        view.setOnTouchListener(new PullTouchListener(this, edgeCheckerFor(view), gate, listener));
    }

    static ScrollEdgeChecker edgeCheckerFor(View view) {
        if (ListScrollEdgeChecker.viewClass.isInstance(view)) {
            return new ListScrollEdgeChecker();
        }
        if (WebViewEdgeChecker.viewClass.isInstance(view)) {
            return new WebViewEdgeChecker();
        }
        return new ScrollViewEdgeChecker();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshComplete() {
        refreshing = false;
    }
}
