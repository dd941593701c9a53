/*
 * Event for an alerts fetch; it keeps the originating request in a package-visible field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class GetAlertsLoader extends TaskEvent<GetAlertsRequest, GetAlertsResponse> {

    final GetAlertsRequest request;

    public GetAlertsLoader(GetAlertsRequest request) {
        this.request = request;
    }

}
