/*
 * Endless paged adapter for a user's feed. When PagedEndlessAdapter hands it a ListResult,
 * executeCommand reads the user-feeds data, turns its entries into FeedItems, appends them to the
 * wrapped FeedAdapter and calls onItemsLoaded. If the data or its feed list is null, nothing is
 * added and onItemsLoaded is not called.
 */
package com.seldedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.zenrobex.android.common.task.RequestManager;
import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.adapter.base.PagedEndlessAdapter;
import com.seldedex.android.adapter.base.PagedEndlessAdapterListener;
import com.seldedex.android.manager.UserManager;
import com.seldedex.android.model.feed.FeedItem;
import com.seldedex.android.request.UserFeedsResponse;
import com.seldedex.android.webservice.MidasGetUserFeedsResponseParameters;

import java.util.List;

public class UserFeedAdapter extends PagedEndlessAdapter
{
    /**
     * The tag is built from PagedEndlessAdapter's class name, not this class's.
     */
    private static final String TAG = PagedEndlessAdapter.class.getSimpleName();

    public UserFeedAdapter(Context context, UserManager manager, FeedAdapter adapter, RequestManager requestManager, ListResult result, LayoutInflater inflater, PagedEndlessAdapterListener listener)
    {
        super(context, manager, requestManager, adapter, result, inflater, listener);

    }

    @Override
    public void executeCommand(ListResult command)
    {
        FeedAdapter adapter = ((FeedAdapter)this.getAdapter());

        // The command's response must be a UserFeedsResponse; any other type throws
        // ClassCastException here.
        MidasGetUserFeedsResponseParameters.Data feedsData = ((UserFeedsResponse) command.getResponse()).getFeeds().getData();
        if (feedsData != null && feedsData.getFeeds() != null)
        {
            List<FeedItem> feeds = FeedItem.createFeedItems(feedsData.getFeeds());
            adapter.addAll(feeds);
            this.onItemsLoaded();
        }

    }
}
