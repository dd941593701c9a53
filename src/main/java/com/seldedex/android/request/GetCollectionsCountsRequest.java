/*
 * Requests collection counts for a signed-in user. The collection is named by a collection user id
 * and sid and a collection id and sid. These four values are set once in the constructor and
 * exposed only through getters. invokeService copies them with the session and user values into a
 * fresh parameters object, calls getCollectionsCounts and wraps the reply in
 * GetCollectionsCountsResponse. createResult and getEvent connect the request to
 * GetCollectionsCountsTask and GetCollectionsCountsLoader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetCollectionsCountsRequestParameters;
import com.seldedex.android.webservice.MidasGetCollectionsCountsResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class GetCollectionsCountsRequest extends UserServiceRequest<GetCollectionsCountsResponse> {

    /**
     * Fixed after construction; any long, including 0, is sent as given, with no check here.
     */
    private long collectionUserId;
    private long collectionUserSid;
    private long collectionId;
    private long collectionSid;

    /**
     * Parameter order matches GetCollectionInfoRequest: collection user id and sid first, then
     * collection id and sid. All are long, so an out-of-order call still compiles.
     */
    public GetCollectionsCountsRequest(String sessionId, long userId, long userSid, long collectionUserId, long collectionUserSid, long collectionId, long collectionSid) {
        super(sessionId, userId, userSid);
        this.collectionUserId = collectionUserId;
        this.collectionUserSid = collectionUserSid;
        this.collectionId = collectionId;
        this.collectionSid = collectionSid;
    }

    @Override
    public Result<?, ?> createResult(GetCollectionsCountsResponse data, Exception error, Status status) {
        GetCollectionsCountsTask task = new GetCollectionsCountsTask(this);
        populateResult(task, data, error, status);
        return task;
    }

    @Override
    public GetCollectionsCountsResponse getData() {
        return invokeService();
    }

    @Override
    public Class<GetCollectionsCountsResponse> getDataClass() {
        return GetCollectionsCountsResponse.class;
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new GetCollectionsCountsLoader(this);
    }

    public GetCollectionsCountsResponse invokeService() {
        MidasService service = getService();
        MidasGetCollectionsCountsRequestParameters request = new MidasGetCollectionsCountsRequestParameters(getSessionId());

        request.setUid(getUserId());
        request.setUsid(getUserSessionId());
        // cuid is the collection user id, cusid the collection user sid, cid the collection id and
        // csid the collection sid.
        request.setCuid(getCollectionUserId());
        request.setCusid(getCollectionUserSid());
        request.setCid(getCollectionId());
        request.setCsid(getCollectionSid());

        // Nothing here catches exceptions, so a failing service call propagates out of getData.
        MidasGetCollectionsCountsResponseParameters response = service.getCollectionsCounts(request);
        GetCollectionsCountsResponse result = new GetCollectionsCountsResponse();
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
