/*
 * Event for a comments fetch; it keeps the originating GetCommentsRequest in a package-visible
 * field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class GetCommentsLoader extends TaskEvent<GetCommentsRequest, GetCommentsResponse> {

    final GetCommentsRequest request;

    public GetCommentsLoader(GetCommentsRequest request) {
        this.request = request;
    }

}
