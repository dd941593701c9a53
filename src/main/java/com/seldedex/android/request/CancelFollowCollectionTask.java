/*
 * Cancels the current user's follow of a collection. The constructor passes the session id, user
 * session id and user id up to UserServiceRequest and keeps the collection's id and sid plus its
 * publisher's sid and id. callService fills a request from the inherited getters and those four
 * fields, calls cancelFollowCollection on the service and wraps the reply in a
 * CancelFollowCollectionResult. getData only runs callService, and createResult and getEvent pair
 * the task with CancelFollowCollectionCall and CancelFollowCollectionFactory.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasCancelFollowCollectionRequestParameters;
import com.seldedex.android.webservice.MidasCancelFollowCollectionResponseParameters;
import com.seldedex.android.webservice.MidasService;

/**
 * 取消关注 看单
 */
public class CancelFollowCollectionTask extends UserServiceRequest<CancelFollowCollectionResult> {
    // 取消看单Id
    private long collectionId;
    // 取消看单Sid
    private long collectionSid;
    // 看单发布者sid
    private long collectionUserSid;
    // 看单发布者Id
    private long collectionUserId;

    /**
     * Six long parameters sit side by side, so their order matters: a swapped pair, such as
     * collectionSid and collectionUserSid, still compiles and sends the wrong ids.
     */
    public CancelFollowCollectionTask(String sessionId, long userSessionId, long userId,
        long collectionId,long collectionSid, long collectionUserSid, long collectionUserId) {
        super(sessionId, userSessionId, userId);
        this.collectionId = collectionId;
        this.collectionSid = collectionSid;
        this.collectionUserSid = collectionUserSid;
        this.collectionUserId = collectionUserId;
    }

    public Result<?, ?> createResult(CancelFollowCollectionResult data, Exception error, Status status) {
        CancelFollowCollectionCall call = new CancelFollowCollectionCall(this);
        populateResult(call, data, error, status);
        return call;
    }

    @Override
    public Class<CancelFollowCollectionResult> getDataClass() {
        return CancelFollowCollectionResult.class;
    }

    @Override
    public CancelFollowCollectionResult getData() {
        return this.callService();
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new CancelFollowCollectionFactory(this);
    }

    public CancelFollowCollectionResult callService() {
        final MidasService service = getService();

        // The session id enters through the constructor; the user and collection values follow
        // through setters.
        MidasCancelFollowCollectionRequestParameters rp = new MidasCancelFollowCollectionRequestParameters(getSessionId());

        rp.setUid(getUserId());
        rp.setUsid(getUserSessionId());
        rp.setCid(collectionId);
        rp.setCsid(collectionSid);
        rp.setCusid(collectionUserSid);
        rp.setCuid(collectionUserId);

        MidasCancelFollowCollectionResponseParameters response = service.cancelFollowCollection(rp);

        CancelFollowCollectionResult r = new CancelFollowCollectionResult();
        r.setResponse(response);

        return r;
    }
}
