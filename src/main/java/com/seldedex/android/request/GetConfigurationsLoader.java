/*
 * Event for a configurations fetch; it keeps the originating GetConfigurationsRequest in a
 * package-visible field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class GetConfigurationsLoader extends TaskEvent<GetConfigurationsRequest, GetConfigurationsResponse> {

    final GetConfigurationsRequest request;

    public GetConfigurationsLoader(GetConfigurationsRequest request) {
        this.request = request;
    }

}
