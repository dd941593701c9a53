/*
 * Result type for GetCollectionInfoRequest; it keeps the originating request in a package-visible
 * field so package code can read it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class GetCollectionInfoTask extends Result<GetCollectionInfoRequest, GetCollectionInfoResponse> {

    final GetCollectionInfoRequest request;

    public GetCollectionInfoTask(GetCollectionInfoRequest request) {
        this.request = request;
    }

}
