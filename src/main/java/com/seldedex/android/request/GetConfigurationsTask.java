/*
 * Result type for GetConfigurationsRequest; it keeps the originating request in a package-visible
 * field for package code.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class GetConfigurationsTask extends Result<GetConfigurationsRequest, GetConfigurationsResponse> {

    final GetConfigurationsRequest request;

    public GetConfigurationsTask(GetConfigurationsRequest request) {
        this.request = request;
    }

}
