/*
 * Fetches another user's friends from the service on behalf of the signed-in user. The caller's
 * session id and ids live in the parent, and the other user's id, session id and a paging cursor
 * live here. getData delegates to fetch, which fills the parameters object, calls getUserFriends
 * and wraps the reply in a FriendsResponse. createResult and getEvent pair this request with
 * FriendsTask and FriendsTaskFactory.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetUserFriendsRequestParameters;
import com.seldedex.android.webservice.MidasGetUserFriendsResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class FriendsRequest extends UserServiceRequest<FriendsResponse> {
    private long otherUserId;
    private long otherUserSessionId;
    /**
     * Paging cursor passed as the Nc parameter; fetch reads it on each call, so after setCursor a
     * rerun of getData fetches the page it names.
     */
    private String cursor;


    public FriendsRequest(String sessionId, long userSessionId, long userId, long otherUserId, long otherUserSessionId, String cursor) {
        super(sessionId, userSessionId, userId);
        this.otherUserId = otherUserId;
        this.otherUserSessionId = otherUserSessionId;
        this.cursor = cursor;
    }


    @Override
    public Result<?, ?> createResult(FriendsResponse data, Exception exception, Status status) {
        FriendsTask result = new FriendsTask(this);
        populateResult(result, data, exception, status);
        return result;
    }

    public void setCursor(final String cursor) {
        this.cursor = cursor;
    }

    @Override
    public FriendsResponse getData() {
        return fetch();
    }

    @Override
    public Class<FriendsResponse> getDataClass() {
        return FriendsResponse.class;
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new FriendsTaskFactory(this);
    }

    public String getCursor() {
        return cursor;
    }



    public FriendsResponse fetch() {
        MidasService svc = getService();
        MidasGetUserFriendsRequestParameters params = new MidasGetUserFriendsRequestParameters((getSessionId()));
        params.setUid(getUserId());
        params.setUsid(getUserSessionId());
        params.setQuid(otherUserId);
        params.setQusid(otherUserSessionId);
        params.setNc(cursor);

        // Nothing here catches exceptions from this call, so they leave fetch and getData
        // unchanged.
        MidasGetUserFriendsResponseParameters serverFriends = svc.getUserFriends(params);

        FriendsResponse resp = new FriendsResponse();
        resp.setFriends(serverFriends);

        return resp;
    }
}
