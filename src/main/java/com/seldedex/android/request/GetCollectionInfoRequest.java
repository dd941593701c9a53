/*
 * Reads information about one collection, named by a collection user id and sid and a collection
 * id and sid, on behalf of a signed-in user. The four values are set in the constructor and have
 * only getters, so they are fixed for the life of the request. invokeService copies them with the
 * session and user values into a parameters object, calls getCollectionInfo and wraps the reply.
 * createResult and getEvent pair the request with GetCollectionInfoTask and
 * GetCollectionInfoLoader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetCollectionInfoRequestParameters;
import com.seldedex.android.webservice.MidasGetCollectionInfoResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class GetCollectionInfoRequest extends UserServiceRequest<GetCollectionInfoResponse> {

    /**
     * No range check exists, so any long value, including 0, is forwarded unchanged.
     */
    private long collectionUserId;
    private long collectionUserSid;
    private long collectionId;
    private long collectionSid;

    /**
     * The collection user id and sid come before the collection id and sid here, unlike
     * FollowCollectionRequest, which takes collection id first. All are long, so a swapped call
     * still compiles.
     */
    public GetCollectionInfoRequest(String sessionId, long userId, long userSid, long collectionUserId, long collectionUserSid, long collectionId, long collectionSid) {
        super(sessionId, userId, userSid);
        this.collectionUserId = collectionUserId;
        this.collectionUserSid = collectionUserSid;
        this.collectionId = collectionId;
        this.collectionSid = collectionSid;
    }

    @Override
    public Result<?, ?> createResult(GetCollectionInfoResponse data, Exception error, Status status) {
        GetCollectionInfoTask task = new GetCollectionInfoTask(this);
        populateResult(task, data, error, status);
        return task;
    }

    @Override
    public GetCollectionInfoResponse getData() {
        return invokeService();
    }

    @Override
    public Class<GetCollectionInfoResponse> getDataClass() {
        return GetCollectionInfoResponse.class;
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new GetCollectionInfoLoader(this);
    }

    public GetCollectionInfoResponse invokeService() {
        MidasService service = getService();
        MidasGetCollectionInfoRequestParameters request = new MidasGetCollectionInfoRequestParameters(getSessionId());
        
        request.setUid(getUserId());
        request.setUsid(getUserSessionId());
        // cuid is the collection user id, cusid the collection user sid, cid the collection id and
        // csid the collection sid.
        request.setCuid(getCollectionUserId());
        request.setCusid(getCollectionUserSid());
        request.setCid(getCollectionId());
        request.setCsid(getCollectionSid());
        
        // Nothing here catches exceptions, so a failure in getCollectionInfo propagates out of
        // getData.
        MidasGetCollectionInfoResponseParameters response = service.getCollectionInfo(request);
        GetCollectionInfoResponse result = new GetCollectionInfoResponse();
        result.setResponse(response);
        return result;
    }

    public long getCollectionUserId() {
        return collectionUserId;
    }

    public long getCollectionUserSid() {
        return collectionUserSid;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public long getCollectionSid() {
        return collectionSid;
    }

}
