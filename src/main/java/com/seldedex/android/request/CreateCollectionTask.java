/*
 * Creates a named collection for the current user. The session arguments go up to
 * UserServiceRequest and the name stays here, either from the constructor or from fromUser, which
 * reads the session arguments off a MidasUser. callService puts the user id, user session id and
 * name into a request built with the session id, calls createCollection and wraps the reply in a
 * CreateCollectionResult. getData only runs callService; createResult and getEvent pair the task
 * with CreateCollectionCall and CreateCollectionFactory.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.webservice.MidasCreateCollectionRequestParameters;
import com.seldedex.android.webservice.MidasCreateCollectionResponseParameters;
import com.seldedex.android.webservice.MidasService;

/**
 * 创建 看单
 */
public class CreateCollectionTask extends UserServiceRequest<CreateCollectionResult> {
    // 看单名称
    private String collectionName;


    public CreateCollectionTask(String sessionId, long userSessionId, long userId, String collectionName) {
        super(sessionId, userSessionId, userId);
        this.collectionName = collectionName;
    }

    /**
     * A null user throws NullPointerException here, before any task exists; the collection name is
     * passed through unchecked.
     */
    public static CreateCollectionTask fromUser(MidasUser user, String collectionName)
    {
        return new CreateCollectionTask
            (user.getProfileUrl(), user.getTimestamp(), user.getId(), collectionName);
    }

    public Result<?, ?> createResult(CreateCollectionResult data, Exception error, Status status) {
        CreateCollectionCall call = new CreateCollectionCall(this);
        populateResult(call, data, error, status);
        return call;
    }

    @Override
    public Class<CreateCollectionResult> getDataClass() {
        return CreateCollectionResult.class;
    }

    @Override
    public CreateCollectionResult getData() {
        return this.callService();
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new CreateCollectionFactory(this);
    }

    public CreateCollectionResult callService() {
        final MidasService service = getService();

        MidasCreateCollectionRequestParameters rp = new MidasCreateCollectionRequestParameters(getSessionId());

        rp.setUid(getUserId());
        rp.setUsid(getUserSessionId());
        rp.setCn(collectionName);

        MidasCreateCollectionResponseParameters response = service.createCollection(rp);

        CreateCollectionResult r = new CreateCollectionResult();
        r.setResponse(response);

        return r;
    }
}
