/*
 * Result type for GetCommentsRequest; it keeps the originating request in a package-visible field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class GetCommentsTask extends Result<GetCommentsRequest, GetCommentsResponse> {

    final GetCommentsRequest request;

    public GetCommentsTask(GetCommentsRequest request) {
        this.request = request;
    }

}
