/*
 * Cancels the current user's follow of another user. The session id, user session id and user id
 * go up to UserServiceRequest, and the followed user's sid and id stay here. callService puts the
 * inherited values and these two into a MidasCancelFollowUserRequestParameters, calls
 * cancelFollowUser and wraps the reply in a CancelFollowUserResult. getData only runs callService;
 * createResult and getEvent pair the task with CancelFollowUserCall and CancelFollowUserFactory.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasCancelFollowUserRequestParameters;
import com.seldedex.android.webservice.MidasCancelFollowUserResponseParameters;
import com.seldedex.android.webservice.MidasService;

/**
 * 取消关注 用户
 */
public class CancelFollowUserTask extends UserServiceRequest<CancelFollowUserResult> {
    // 取消关注用户Sid
    private long followedUserSid;
    // 取消关注用户Id
    private long followedUserId;

    /**
     * The four long parameters come in two sid-then-id pairs; swapping followedUserSid and
     * followedUserId still compiles and sends the wrong values.
     */
    public CancelFollowUserTask(String sessionId, long userSessionId, long userId, long followedUserSid, long followedUserId) {
        super(sessionId, userSessionId, userId);
        this.followedUserSid = followedUserSid;
        this.followedUserId = followedUserId;
    }

    public Result<?, ?> createResult(CancelFollowUserResult data, Exception error, Status status) {
        CancelFollowUserCall call = new CancelFollowUserCall(this);
        populateResult(call, data, error, status);
        return call;
    }

    @Override
    public Class<CancelFollowUserResult> getDataClass() {
        return CancelFollowUserResult.class;
    }

    @Override
    public CancelFollowUserResult getData() {
        return this.callService();
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new CancelFollowUserFactory(this);
    }

    public CancelFollowUserResult callService() {
        final MidasService service = getService();

        MidasCancelFollowUserRequestParameters rp = new MidasCancelFollowUserRequestParameters(getSessionId());

        rp.setUid(getUserId());
        rp.setUsid(getUserSessionId());
        rp.setFusid(followedUserSid);
        rp.setFuid(followedUserId);

        MidasCancelFollowUserResponseParameters response = service.cancelFollowUser(rp);

        CancelFollowUserResult r = new CancelFollowUserResult();
        r.setResponse(response);

        return r;
    }
}
