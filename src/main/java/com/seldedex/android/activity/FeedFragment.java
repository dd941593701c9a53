/*
 * Displays the current user's feed in a ListView backed by a UserFeedAdapter, which wraps a
 * FeedAdapter and pages through a UserFeedsRequest. onCreate builds and starts the adapter before
 * any view exists, so onCreateView can restore saved adapter state into it and bind it to the
 * list. onSaveInstanceState writes that state back under the same two keys. FeedLoadListener,
 * FeedPullGate and ScrollToTopRunnable use the package-visible feedList, feedAdapter and
 * pullToRefresh fields, so those fields are state shared with them. Event-bus handlers react to
 * follow events and to the network coming back.
 */
package com.seldedex.android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import javax.inject.Inject;

import com.zenrobex.android.common.event.NetworkRestoredEvent;
import com.seldedex.R;
import com.seldedex.android.activity.base.BaseFragment;
import com.seldedex.android.adapter.FeedAdapter;
import com.seldedex.android.adapter.UserFeedAdapter;
import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.event.UserFollowEvent;
import com.seldedex.android.manager.UserManager;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.UserFeedsRequest;
import com.seldedex.android.ui.pulltorefresh.PullToRefreshAttacher;

/**
 * Shows the feed of the current user.
 */
public class FeedFragment extends BaseFragment {
    private static final String TAG = FeedFragment.class.getSimpleName();
    /**
     * Package-visible so the load listener, pull gate and scroll runnable can use it; set in
     * onCreate.
     */
    UserFeedAdapter feedAdapter;
    @Inject
    UserManager userManager2;
    /**
     * Item-level adapter that is passed into feedAdapter when feedAdapter is built.
     */
    private FeedAdapter feedDataAdapter;
    /**
     * Assigned in onCreateView, so it is null until the view exists; helpers that call
     * setSelection on it depend on that order.
     */
    ListView feedList;

    /**
     * Stays null unless the host activity is a MainActivity, so every caller checks for null
     * before calling setRefreshComplete.
     */
    PullToRefreshAttacher pullToRefresh;

    private void scrollToTop() {
        // Posts instead of scrolling directly because onEventAsync calls this off the main thread;
        // View.post runs the runnable on the UI thread.
        feedList.post(new ScrollToTopRunnable(this));
    }

    public void resetList() {
        // Same work as ScrollToTopRunnable, but done synchronously, so this must be called on the
        // main thread.
        feedList.setSelection(0);
        feedAdapter.refresh();
    }

    @Override
    public void onTitleClicked() {
        applyListStyle(feedList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FeedLoadListener loadListener = new FeedLoadListener(this);

        feedDataAdapter = new FeedAdapter(getActivity(), getApp().getEngine(),
                getUserManager());
        MidasUser midasUser = userManager2.getCurrentUser();
        // With no current user the request falls back to an empty profile URL and zero timestamp
        // and id, so the adapter can still be built.
        UserFeedsRequest request = midasUser != null ? new UserFeedsRequest(
                midasUser.getProfileUrl(), midasUser.getTimestamp(),
                midasUser.getId(), null) : new UserFeedsRequest("", 0L, 0L,
                null);

        // ListResult wraps the request as the paging state; load results and errors are reported
        // to loadListener.
        feedAdapter = new UserFeedAdapter(getActivity(), getUserManager(),
                feedDataAdapter, getHostActivity().getRequestManager(), new ListResult(
                        request), this.getLayoutInflater(savedInstanceState),
                loadListener);
        // Started before any view exists; its rows appear only after onCreateView binds it to
        // feedList.
        feedAdapter.start();
        feedAdapter.setAutoRefresh(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feed, null);

        feedList = (ListView) rootView.findViewById(R.id.feed_list);

        if (savedInstanceState != null) {
            // Adapter state is restored before setAdapter, so the list binds to the restored pages
            // and then restores its own scroll position over them.
            feedAdapter.restoreState(savedInstanceState
                    .getParcelable("endless_adapter_state"));
            feedList.onRestoreInstanceState(savedInstanceState
                    .getParcelable("list_view_state"));
        }

        LinearLayout loadingView = (LinearLayout) inflater.inflate(
                R.layout.empty_feed, null);
        // The adapter shows this empty_feed layout as its loading view.
        feedAdapter.setLoadingView(loadingView);
        feedList.setAdapter(feedAdapter);
        attachList(feedList);

        // grab the scroll helper to allow pull-to-refresh
        if (getActivity() instanceof MainActivity) {
            MainActivity host = (MainActivity) getActivity();
            this.pullToRefresh = host.getPullToRefreshAttacher();
            // FeedPullGate lets a pull start only while the adapter is not loading.
            this.pullToRefresh.attach(feedList, new FeedPullGate(this), host);
        }

        // Skips the fetch when restored state or an earlier load already gave the adapter items.
        if (!feedAdapter.hasItems()) {
            feedAdapter.refresh();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getEventBus().unregister(this);
    }

    /** notices that the user has followed someone */
    public void onEventAsync(UserFollowEvent event) {
        // Only an empty feed reacts: a new follow can give it content, so it jumps to the top and
        // refreshes through the posted runnable.
        if (!feedAdapter.hasItems() && event.isFollowed()) {
            this.scrollToTop();
        }
    }

    /** listens for the network restored event */
    public void onEventMainThread(NetworkRestoredEvent restored) {
        // Guards against the event arriving before onCreate has set the adapter.
        if (feedAdapter != null) {
            feedAdapter.retryIfPending();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the ones read back in onCreateView.
        outState.putParcelable("endless_adapter_state",
                feedAdapter.saveState());
        outState.putParcelable("list_view_state",
                feedList.onSaveInstanceState());
    }
}
