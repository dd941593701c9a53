/*
 * Event for a collection-info fetch; it keeps the originating GetCollectionInfoRequest in a
 * package-visible field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class GetCollectionInfoLoader extends TaskEvent<GetCollectionInfoRequest, GetCollectionInfoResponse> {

    final GetCollectionInfoRequest request;

    public GetCollectionInfoLoader(GetCollectionInfoRequest request) {
        this.request = request;
    }

}
