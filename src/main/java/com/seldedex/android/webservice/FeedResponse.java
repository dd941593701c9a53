/*
 * Paged response holding feed items; the list starts empty, and getFeedItems returns that live
 * list rather than a copy.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.model.feed.FeedItem;
import com.seldedex.android.webservice.base.BasePagedResponse;

import java.util.ArrayList;
import java.util.List;

public class FeedResponse extends BasePagedResponse {
    public List<FeedItem> getFeedItems() {
        return feedItems;
    }

    List<FeedItem> feedItems;

    public FeedResponse() {
        feedItems = new ArrayList<FeedItem>();
    }
}
