/*
 * Base for RoboSpice requests that return a paged response from a stored URL. Subclasses implement
 * copyWithUrl, so a request for another page can be made with the same settings. The base reports
 * no caching: an empty cache key, a time-to-live of zero and isCached false.
 */
package com.seldedex.android.webservice.base;

import com.octo.android.robospice.request.SpiceRequest;

import java.io.Serializable;

public abstract class PagedRequest<T extends BasePagedResponse> extends SpiceRequest<T> implements Serializable {

    private String url;
    private int currentItemCount;

    public PagedRequest(final Class<T> clazz, final String url) {
        super(clazz);
        this.url = url;
    }

    public abstract PagedRequest<T> copyWithUrl(String url);

    public String getCacheKey() {
        return "";
    }

    public int getCurrentItemCount() {
        return currentItemCount;
    }

    public long getTtl() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCached() {
        return false;
    }

    public void setCurrentItemCount(int currentItemCount) {
        this.currentItemCount = currentItemCount;
    }
}
