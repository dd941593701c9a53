/*
 * Requests a following collection from the service for the signed-in user, sending a collection
 * id, collection user id, collection user session id and collection session id along with a paging
 * cursor. The constructor routes each collection value through its setter and then sets the
 * cursor. getData delegates to fetch, which copies the caller's ids and every collection value
 * into the parameters object, calls GetUsersFollowingCollection and wraps the reply in a
 * FollowingCollectionResponse. createResult and getEvent pair the request with
 * FollowingCollectionTask and FollowingCollectionTaskFactory.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetUsersFollowingCollectionRequestParameters;
import com.seldedex.android.webservice.MidasGetUsersFollowingCollectionResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class FollowingCollectionRequest extends UserServiceRequest<FollowingCollectionResponse> {

    private long collectionId;
    private long collectionUserId;
    private long collectionUserSessionId;
    private long collectionSessionId;

    private String cursor;


    /**
     * The parameters run collectionUserId, collectionUserSessionId, collectionSessionId, but the
     * setters below are called in another order; that is harmless because each setter writes only
     * its own field, yet callers must follow the parameter order, since all four are long and a
     * swap still compiles.
     */
    public FollowingCollectionRequest(String sessionId, long userSessionId, long userId, long collectionId, long collectionUserId, long collectionUserSessionId, long collectionSessionId, String cursor) {
        super(sessionId, userSessionId, userId);
        this.setCollectionId(collectionId);
        this.setCollectionUserId(collectionUserId);
        this.setCollectionSessionId(collectionSessionId);
        this.setCollectionUserSessionId(collectionUserSessionId);
        this.setCursor(cursor);
    }


    @Override
    public Result<?, ?> createResult(FollowingCollectionResponse data, Exception exception, Status status) {
        FollowingCollectionTask result = new FollowingCollectionTask(this);
        populateResult(result, data, exception, status);
        return result;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    /**
     * fetch reads the cursor on every call, so changing it and calling getData again asks for
     * another page with the same collection ids.
     */
    public void setCursor(final String cursor) {
        this.cursor = cursor;
    }

    @Override
    public FollowingCollectionResponse getData() {
        return fetch();
    }

    public void setCollectionUserId(long collectionUserId) {
        this.collectionUserId = collectionUserId;
    }

    @Override
    public Class<FollowingCollectionResponse> getDataClass() {
        return FollowingCollectionResponse.class;
    }

    public void setCollectionUserSessionId(long collectionUserSessionId) {
        this.collectionUserSessionId = collectionUserSessionId;
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new FollowingCollectionTaskFactory(this);
    }

    public void setCollectionSessionId(long collectionSessionId) {
        this.collectionSessionId = collectionSessionId;
    }

    public String getCursor() {
        return cursor;
    }



    public FollowingCollectionResponse fetch() {
        MidasService svc = getService();
        MidasGetUsersFollowingCollectionRequestParameters params = new MidasGetUsersFollowingCollectionRequestParameters(getSessionId());
        params.setUid(getUserId());
        params.setUsid(getUserSessionId());
        // Each collection value goes to its own parameter: collection id to Cid, user id to Cuid,
        // user session id to Cusid and collection session id to Csid; fetch reads them through the
        // public getters.
        params.setCid(getCollectionId());
        params.setCuid(getCollectionUserId());
        params.setCusid(getCollectionUserSessionId());
        params.setCsid(getCollectionSessionId());
        params.setNc(cursor);

        MidasGetUsersFollowingCollectionResponseParameters serverFollowingCollection = svc.GetUsersFollowingCollection(params);

        FollowingCollectionResponse resp = new FollowingCollectionResponse();
        resp.setFollowingCollection(serverFollowingCollection);

        return resp;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public long getCollectionUserId() {
        return collectionUserId;
    }

    public long getCollectionUserSessionId() {
        return collectionUserSessionId;
    }

    public long getCollectionSessionId() {
        return collectionSessionId;
    }
}
