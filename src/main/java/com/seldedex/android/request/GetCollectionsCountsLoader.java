/*
 * Event for a collections-counts fetch; it keeps the originating GetCollectionsCountsRequest in a
 * package-visible field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class GetCollectionsCountsLoader extends TaskEvent<GetCollectionsCountsRequest, GetCollectionsCountsResponse> {

    final GetCollectionsCountsRequest request;

    public GetCollectionsCountsLoader(GetCollectionsCountsRequest request) {
        this.request = request;
    }

}
