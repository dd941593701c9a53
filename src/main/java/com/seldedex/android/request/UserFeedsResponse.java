/*
 * Keeps the feed reply as received; getFeeds and getResponseBase return the same object, or null
 * when nothing was set.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetUserFeedsResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class UserFeedsResponse extends ServiceResponse {
    private MidasGetUserFeedsResponseParameters feeds;

    public MidasGetUserFeedsResponseParameters getFeeds() {
        return feeds;
    }

    public void setFeeds(MidasGetUserFeedsResponseParameters feeds) {
        this.feeds = feeds;
    }

    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getFeeds();
    }
}
