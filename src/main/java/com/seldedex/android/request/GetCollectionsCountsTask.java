/*
 * Result type for GetCollectionsCountsRequest; it keeps the originating request in a
 * package-visible field for package code.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class GetCollectionsCountsTask extends Result<GetCollectionsCountsRequest, GetCollectionsCountsResponse> {

    final GetCollectionsCountsRequest request;

    public GetCollectionsCountsTask(GetCollectionsCountsRequest request) {
        this.request = request;
    }

}
