/*
 * Task event bound to the TrendingRequest whose getEvent created it; it holds only that request.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class TrendingLoader extends TaskEvent<TrendingRequest,TrendingResponse> {

    final TrendingRequest request;

    public TrendingLoader(TrendingRequest request) {
        this.request = request;
    }
}
