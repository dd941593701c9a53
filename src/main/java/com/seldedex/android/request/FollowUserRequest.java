/*
 * Makes the signed-in user follow another user, given that user's sid and id. getData calls
 * invokeService, which sends the session and caller values plus the followed user's two values,
 * then wraps the reply in FollowUserResponse. createResult and getEvent pair the request with
 * FollowUserTask and FollowUserLoader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasFollowUserRequestParameters;
import com.seldedex.android.webservice.MidasFollowUserResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class FollowUserRequest extends UserServiceRequest<FollowUserResponse> {

    /**
     * Set only in the constructor and never changed, so every getData call on one instance targets
     * the same user.
     */
    private long followedUserSid;
    private long followedUserId;

    /**
     * The followed user's sid comes before its id here, while the caller's own id comes before its
     * sid. Both pairs are long, so a swap still compiles.
     */
    public FollowUserRequest(String sessionId, long userId, long userSid, long followedUserSid, long followedUserId) {
        super(sessionId, userId, userSid);
        this.followedUserSid = followedUserSid;
        this.followedUserId = followedUserId;
    }

    @Override
    public Result<?, ?> createResult(FollowUserResponse data, Exception error, Status status) {
        FollowUserTask task = new FollowUserTask(this);
        populateResult(task, data, error, status);
        return task;
    }
    
    @Override
    public FollowUserResponse getData() {
        return invokeService();
    }

    @Override
    public Class<FollowUserResponse> getDataClass() {
        return FollowUserResponse.class;
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new FollowUserLoader(this);
    }

    public FollowUserResponse invokeService() {
        MidasService service = getService();
        MidasFollowUserRequestParameters request = new MidasFollowUserRequestParameters(getSessionId());
        
        request.setUid(getUserId());
        request.setUsid(getUserSessionId());
        // fusid carries the followed user's sid and fuid carries its id. Nothing here catches
        // exceptions, so a failing followUser call propagates out of getData.
        request.setFusid(followedUserSid);
        request.setFuid(followedUserId);
        
        MidasFollowUserResponseParameters response = service.followUser(request);
        FollowUserResponse result = new FollowUserResponse();
        result.setResponse(response);
        return result;
    }

}
