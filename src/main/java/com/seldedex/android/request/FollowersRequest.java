/*
 * Fetches the followers of another user from the service on behalf of the signed-in user. The
 * constructor stores the caller's session id and ids in the parent, and the target user's id,
 * session id and a paging cursor here. getData runs fetch, which copies all of them into a
 * parameters object, calls getUserFollowers and wraps the reply in a FollowersResponse.
 * createResult and getEvent tie this request to FollowersTask and FollowersTaskFactory.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetUserFollowersRequestParameters;
import com.seldedex.android.webservice.MidasGetUserFollowersResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class FollowersRequest extends UserServiceRequest<FollowersResponse> {
    private long otherUserId;
    private long otherUserSessionId;
    /**
     * Paging cursor sent as the Nc parameter; fetch reads it on each call, so setCursor lets the
     * same request object be rerun for another page.
     */
    private String cursor;


    public FollowersRequest(String sessionId, long userSessionId, long userId, long otherUserId, long otherUserSessionId, String cursor) {
        super(sessionId, userSessionId, userId);
        this.otherUserId = otherUserId;
        this.otherUserSessionId = otherUserSessionId;
        this.cursor = cursor;
    }


    @Override
    public Result<?, ?> createResult(FollowersResponse data, Exception exception, Status status) {
        FollowersTask result = new FollowersTask(this);
        populateResult(result, data, exception, status);
        return result;
    }

    public void setCursor(final String cursor) {
        this.cursor = cursor;
    }

    @Override
    public FollowersResponse getData() {
        return fetch();
    }

    @Override
    public Class<FollowersResponse> getDataClass() {
        return FollowersResponse.class;
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new FollowersTaskFactory(this);
    }

    public String getCursor() {
        return cursor;
    }



    public FollowersResponse fetch() {
        MidasService svc = getService();
        MidasGetUserFollowersRequestParameters params = new MidasGetUserFollowersRequestParameters((getSessionId()));
        params.setUid(getUserId());
        params.setUsid(getUserSessionId());
        params.setQuid(otherUserId);
        params.setQusid(otherUserSessionId);
        params.setNc(cursor);

        // Any exception from this call propagates out of fetch and getData, as nothing here
        // catches it.
        MidasGetUserFollowersResponseParameters serverFollowers = svc.getUserFollowers(params);

        FollowersResponse resp = new FollowersResponse();
        resp.setFollowers(serverFollowers);

        return resp;
    }
}
