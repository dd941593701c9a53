/*
 * Sends the signed-in user's session id and ids, plus another user's id and session id, to the
 * service's IsFollower call and wraps the reply in an IsFollowerResponse. Unlike the list requests
 * it carries no cursor. getData delegates to fetch; createResult and getEvent pair the request
 * with IsFollowerTask and IsFollowerTaskFactory.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasIsFollowerRequestParameters;
import com.seldedex.android.webservice.MidasIsFollowerResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class IsFollowerRequest extends UserServiceRequest<IsFollowerResponse> {
    /**
     * Set only by the public constructor, so an instance made with the protected one keeps both at
     * 0.
     */
    private long otherUserId;
    private long otherUserSessionId;



    @Override
    public Result<?, ?> createResult(IsFollowerResponse data, Exception exception, Status status) {
        IsFollowerTask result = new IsFollowerTask(this);
        populateResult(result, data, exception, status);
        return result;
    }

    @Override
    public IsFollowerResponse getData() {
        return fetch();
    }

    @Override
    public Class<IsFollowerResponse> getDataClass() {
        return IsFollowerResponse.class;
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new IsFollowerTaskFactory(this);
    }


    public IsFollowerResponse fetch() {
        MidasService svc = getService();
        MidasIsFollowerRequestParameters params = new MidasIsFollowerRequestParameters(getSessionId());
        params.setUid(getUserId());
        params.setUsid(getUserSessionId());
        params.setQuid(otherUserId);
        params.setQusid(otherUserSessionId);

        MidasIsFollowerResponseParameters serverResponse = svc.IsFollower(params);

        IsFollowerResponse resp = new IsFollowerResponse();
        resp.setParameters(serverResponse);

        return resp;
    }


    /**
     * Hands a null session id and zero ids to the parent, so a fetch from such an instance sends
     * null and zeros for every field.
     */
    protected IsFollowerRequest(){
        super(null, 0, 0);
    }

    public IsFollowerRequest(String sessionId, long userSessionId, long userId, long otherUserId, long otherUserSessionId) {
        super(sessionId, userSessionId, userId);
        this.otherUserId = otherUserId;
        this.otherUserSessionId = otherUserSessionId;
    }
}
