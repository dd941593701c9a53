/*
 * Paged request typed to FeedResponse; copyWithUrl builds a new FeedRequest from the error message
 * alone, keeping nothing else from this instance.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.base.PagedRequest;

public class FeedRequest extends PagedRequest<FeedResponse> {

    public FeedRequest(String errorMessage) {
        super(FeedResponse.class, errorMessage);
    }

    @Override
    public PagedRequest<FeedResponse> copyWithUrl(String errorMessage) {
        return new FeedRequest(errorMessage);
    }

    @Override
    public FeedResponse loadDataFromNetwork() {
        return null;
    }
}
