/*
 * Result type for GetAlertsRequest; it keeps the originating request in a package-visible field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class GetAlertsTask extends Result<GetAlertsRequest, GetAlertsResponse> {

    final GetAlertsRequest request;

    public GetAlertsTask(GetAlertsRequest request) {
        this.request = request;
    }

}
