/*
 * Fetches configurations without any user context. The class extends ServiceRequestBase rather
 * than UserServiceRequest, has no fields and builds its parameters object with no arguments.
 * getData runs invokeService, which calls getConfigurations and wraps the reply in
 * GetConfigurationsResponse. createResult and getEvent pair the request with GetConfigurationsTask
 * and GetConfigurationsLoader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetConfigurationsRequestParameters;
import com.seldedex.android.webservice.MidasGetConfigurationsResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class GetConfigurationsRequest extends ServiceRequestBase<GetConfigurationsResponse> {

    @Override
    public Result<?, ?> createResult(GetConfigurationsResponse data, Exception error, Status status) {
        GetConfigurationsTask task = new GetConfigurationsTask(this);
        populateResult(task, data, error, status);
        return task;
    }

    @Override
    public GetConfigurationsResponse getData() {
        return invokeService();
    }

    @Override
    public Class<GetConfigurationsResponse> getDataClass() {
        return GetConfigurationsResponse.class;
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new GetConfigurationsLoader(this);
    }

    public GetConfigurationsResponse invokeService() {
        MidasService service = getService();
        // Unlike the user requests, no session id or user values are set here; the parameters
        // object is sent as its no-argument constructor left it.
        MidasGetConfigurationsRequestParameters request = new MidasGetConfigurationsRequestParameters();
        // Nothing here catches exceptions, so a failing getConfigurations call propagates out of
        // getData.
        MidasGetConfigurationsResponseParameters response = service.getConfigurations(request);
        GetConfigurationsResponse result = new GetConfigurationsResponse();
        result.setResponse(response);
        return result;
    }

}
