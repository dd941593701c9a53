/*
 * Result for a trending call that keeps a reference to the TrendingRequest that created it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class TrendingTask extends Result<TrendingRequest,TrendingResponse>{

    final TrendingRequest request;

    public TrendingTask(TrendingRequest request) {
        this.request = request;
    }
}
