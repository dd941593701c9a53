/*
 * Asks the service to make a user follow a collection. The collection is identified by four longs:
 * collection id and sid, plus a user id and sid tied to the collection. These fields have public
 * setters, and invokeService reads them through getters, so changes made after construction and
 * before getData runs are what the service receives. The reply is wrapped in
 * FollowCollectionResponse, and createResult and getEvent tie the request to FollowCollectionTask
 * and FollowCollectionLoader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasFollowCollectionRequestParameters;
import com.seldedex.android.webservice.MidasFollowCollectionResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class FollowCollectionRequest extends UserServiceRequest<FollowCollectionResponse> {

    /**
     * All four fields start at 0 and are always assigned by the constructor. No range check
     * exists, so any long, including 0 or negative, goes to the service unchanged.
     */
    private long collectionId;
    private long collectionUserId;
    private long collectionUserSid;
    private long collectionSid;

    public FollowCollectionRequest(String sessionId, long userId, long userSid, long collectionId, long collectionUserId, long collectionUserSid, long collectionSid) {
        // The constructor assigns through the setters. The last two setters run in a different
        // order from the parameter list, which has no effect because each setter writes only its
        // own field.
        super(sessionId, userId, userSid);
        setCollectionId(collectionId);
        setCollectionUserId(collectionUserId);
        setCollectionSid(collectionSid);
        setCollectionUserSid(collectionUserSid);
    }

    @Override
    public Result<?, ?> createResult(FollowCollectionResponse data, Exception error, Status status) {
        FollowCollectionTask task = new FollowCollectionTask(this);
        populateResult(task, data, error, status);
        return task;
    }
    
    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    @Override
    public FollowCollectionResponse getData() {
        return invokeService();
    }

    public void setCollectionUserId(long collectionUserId) {
        this.collectionUserId = collectionUserId;
    }

    @Override
    public Class<FollowCollectionResponse> getDataClass() {
        return FollowCollectionResponse.class;
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new FollowCollectionLoader(this);
    }

    public void setCollectionUserSid(long collectionUserSid) {
        this.collectionUserSid = collectionUserSid;
    }

    public void setCollectionSid(long collectionSid) {
        this.collectionSid = collectionSid;
    }
    
    /**
     * Builds a new parameters object on every call, so repeated getData calls each send the values
     * current at that time.
     */
    public FollowCollectionResponse invokeService() {
        MidasService service = getService();
        MidasFollowCollectionRequestParameters request = new MidasFollowCollectionRequestParameters(getSessionId());
        
        request.setUid(getUserId());
        request.setUsid(getUserSessionId());
        // Field mapping: cid is the collection id, cuid the collection user id, cusid the
        // collection user sid and csid the collection sid.
        request.setCid(getCollectionId());
        request.setCuid(getCollectionUserId());
        request.setCusid(getCollectionUserSid());
        request.setCsid(getCollectionSid());
        
        // Nothing here catches exceptions, so a failure in followCollection propagates out of
        // getData.
        MidasFollowCollectionResponseParameters response = service.followCollection(request);
        FollowCollectionResponse result = new FollowCollectionResponse();
        result.setResponse(response);
        return result;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public long getCollectionUserId() {
        return collectionUserId;
    }

    public long getCollectionUserSid() {
        return collectionUserSid;
    }

    public long getCollectionSid() {
        return collectionSid;
    }

}
