/*
 * One queued GET that fetches the URI with a new HttpFetcher on a pool thread. It posts the
 * outcome to the caller's Handler: what 1 with the body under "result_content", or what 0 with no
 * data.
 */
package com.zenrobex.android.common.utility;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import org.apache.http.Header;

class FetchTask extends PrioritizedTask {
    final RequestExecutor executor;
    final Uri uri;
    final Header[] requestHeaders;
    final Handler handler;

    FetchTask(RequestExecutor executor, Uri uri, Header[] requestHeaders, Handler handler) {
        super();
        this.executor = executor;
        this.uri = uri;
        this.requestHeaders = requestHeaders;
        this.handler = handler;
    }

    /**
     * A constant 0 makes every pair a tie, so the priority queue gives no set order among queued
     * fetches.
     */
    @Override
    public int compareTo(Object i) {
        // all requests share the same priority
        return 0;
    }

    @Override
    public void run() {
        HttpFetcher fetcher = new HttpFetcher();
        String fetched = null;
        try {
            fetched = fetcher.fetchContent(uri, requestHeaders);
        }
        catch (IOException e) {

        }

        final Message message;
        // isEmpty is true both for null and for an empty body. Null comes from a failed fetch,
        // including a non-OK status on the Apache path, where HttpResponseException is an
        // IOException. Both cases send what 0.
        if(!org.apache.commons.lang3.StringUtils.isEmpty((CharSequence) fetched)) {
            message = Message.obtain(handler, 1);
            Bundle data = new Bundle();
            data.putString("result_content", fetched);
            message.setData(data);
        } else {
            message = Message.obtain(handler, 0);
        }
        message.sendToTarget();
    }
}
