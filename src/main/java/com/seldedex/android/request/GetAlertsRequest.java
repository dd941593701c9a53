/*
 * Fetches a user's alerts from the service, one call per getData, using a cursor string.
 * invokeService sends the session and user values plus the current nextCursor and wraps the reply
 * in GetAlertsResponse. Because nextCursor has a public setter and is read at call time, one
 * instance can be reused with a different cursor. createResult and getEvent tie it to
 * GetAlertsTask and GetAlertsLoader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetAlertsRequestParameters;
import com.seldedex.android.webservice.MidasGetAlertsResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class GetAlertsRequest extends UserServiceRequest<GetAlertsResponse> {

    /**
     * Passed to the service exactly as stored; a null cursor is sent as null, with no check here.
     */
    private String nextCursor;
    
    public GetAlertsRequest(String sessionId, long userId, long userSid, String nextCursor) {
        super(sessionId, userId, userSid);
        this.nextCursor = nextCursor;
    }

    @Override
    public Result<?, ?> createResult(GetAlertsResponse data, Exception error, Status status) {
        GetAlertsTask task = new GetAlertsTask(this);
        populateResult(task, data, error, status);
        return task;
    }
    
    /**
     * Takes effect on the next invokeService call, not on one already running.
     */
    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    @Override
    public GetAlertsResponse getData() {
        return invokeService();
    }

    @Override
    public Class<GetAlertsResponse> getDataClass() {
        return GetAlertsResponse.class;
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new GetAlertsLoader(this);
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public GetAlertsResponse invokeService() {
        MidasService service = getService();
        MidasGetAlertsRequestParameters request = new MidasGetAlertsRequestParameters(getSessionId());
        
        request.setUid(getUserId());
        request.setUsid(getUserSessionId());
        // Nothing here catches exceptions, so a failure in getAlerts propagates out of getData.
        request.setNc(nextCursor);
        
        MidasGetAlertsResponseParameters response = service.getAlerts(request);
        GetAlertsResponse result = new GetAlertsResponse();
        result.setResponse(response);
        return result;
    }

}
