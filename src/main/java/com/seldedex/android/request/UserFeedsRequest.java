/*
 * Fetches the signed-in user's feed from the service one page at a time. The constructor stores
 * the session id and ids in the parent and a cursor here. getData delegates to fetch, which sends
 * the user id, user session id and cursor to getUserFeeds and wraps the reply in a
 * UserFeedsResponse. createResult and getEvent pair the request with UserFeedsTask and
 * UserFeedsTaskFactory.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetUserFeedsRequestParameters;
import com.seldedex.android.webservice.MidasGetUserFeedsResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class UserFeedsRequest extends UserServiceRequest<UserFeedsResponse> {

    /**
     * Paging cursor sent as the Nc parameter; fetch reads it each time, so setCursor followed by
     * getData requests the page it names.
     */
    private String cursor;

    public UserFeedsRequest(String sessionId, long userSessionId, long userId, String cursor) {
        super(sessionId, userSessionId, userId);
        this.cursor = cursor;
    }

    public void setCursor(final String cursor) {
        this.cursor = cursor;
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new UserFeedsTaskFactory(this);
    }

    @Override
    public Result<?, ?> createResult(UserFeedsResponse data, Exception exception, Status status) {
        UserFeedsTask result = new UserFeedsTask(this);
        populateResult(result, data, exception, status);
        return result;
    }

    public UserFeedsResponse fetch() {
        MidasService svc = getService();
        MidasGetUserFeedsRequestParameters params = new MidasGetUserFeedsRequestParameters(getSessionId());
        params.setUid(getUserId());
        params.setUsid(getUserSessionId());
        params.setNc(cursor);

        // Exceptions from this call leave fetch and getData uncaught; a null reply is wrapped as
        // is.
        final MidasGetUserFeedsResponseParameters midasResponse = svc.getUserFeeds(params);

        final UserFeedsResponse response = new UserFeedsResponse();
        response.setFeeds(midasResponse);
        return response;
    }

    @Override
    public UserFeedsResponse getData() {
        return fetch();
    }

    @Override
    public Class<UserFeedsResponse> getDataClass() {
        return UserFeedsResponse.class;
    }

    public String getCursor() {
        return cursor;
    }
}
