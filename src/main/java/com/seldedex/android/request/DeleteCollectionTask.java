/*
 * Deletes one of the current user's collections. The session id, user session id and user id go up
 * to UserServiceRequest, and the collection's id and sid stay here. callService builds a request
 * with the session id, fills in the user and collection values, calls deleteCollection and wraps
 * the reply in a DeleteCollectionResponse. getData only runs callService; createResult pairs the
 * task with DeleteCollectionCall and getEvent with DeleteCollectionLoader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasDeleteCollectionRequestParameters;
import com.seldedex.android.webservice.MidasDeleteCollectionResponseParameters;
import com.seldedex.android.webservice.MidasService;

/**
 * 删除 看单
 */
public class DeleteCollectionTask extends UserServiceRequest<DeleteCollectionResponse> {
    // 删除看单Id
    private long collectionId;
    // 删除看单Sid
    private long collectionSid;

    /**
     * Four long parameters in two pairs, and the order flips: collectionId comes before
     * collectionSid, while userSessionId comes before userId.
     */
    public DeleteCollectionTask(String sessionId, long userSessionId, long userId, long collectionId, long collectionSid) {
        super(sessionId, userSessionId, userId);
        this.collectionId = collectionId;
        this.collectionSid = collectionSid;
    }

    public Result<?, ?> createResult(DeleteCollectionResponse data, Exception error, Status status) {
        DeleteCollectionCall call = new DeleteCollectionCall(this);
        populateResult(call, data, error, status);
        return call;
    }

    @Override
    public Class<DeleteCollectionResponse> getDataClass() {
        return DeleteCollectionResponse.class;
    }

    @Override
    public DeleteCollectionResponse getData() {
        return this.callService();
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        // A new loader holding this task is made on each call.
        return new DeleteCollectionLoader(this);
    }

    public DeleteCollectionResponse callService()
    {
        final MidasService service = getService();

        MidasDeleteCollectionRequestParameters rp = new MidasDeleteCollectionRequestParameters(getSessionId());

        rp.setUid(getUserId());
        rp.setUsid(getUserSessionId());
        rp.setCid(collectionId);
        rp.setCsid(collectionSid);

        MidasDeleteCollectionResponseParameters response = service.deleteCollection(rp);

        DeleteCollectionResponse r = new DeleteCollectionResponse();
        r.setResponse(response);

        return r;
    }
}
