/*
 * Fetches comments for one post entry on behalf of a signed-in user, along with a quote user id
 * and sid and a cursor. Only nextCursor can change after construction. invokeService reads it at
 * call time, so setting a new cursor and calling getData again sends a second request for that
 * cursor. The reply is wrapped in GetCommentsResponse, and createResult and getEvent pair the
 * request with GetCommentsTask and GetCommentsLoader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetCommentsRequestParameters;
import com.seldedex.android.webservice.MidasGetCommentsResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class GetCommentsRequest extends UserServiceRequest<GetCommentsResponse> {

    /**
     * Every field except nextCursor is set only in the constructor. Strings are stored unchecked,
     * so a null entry id or cursor is forwarded as null.
     */
    private long postId;
    private String entryId;
    private long quoteUserId;
    private long quoteUserSid;
    private String nextCursor;
    
    /**
     * Argument order is post id, entry id, quote user id, quote user sid, then cursor. The three
     * longs after the session pair can be swapped without a compile error.
     */
    public GetCommentsRequest(String sessionId, long userId, long userSid, long postId, String entryId, long quoteUserId, long quoteUserSid, String nextCursor) {
        super(sessionId, userId, userSid);
        this.postId = postId;
        this.entryId = entryId;
        this.quoteUserId = quoteUserId;
        this.quoteUserSid = quoteUserSid;
        this.nextCursor = nextCursor;
    }

    @Override
    public Result<?, ?> createResult(GetCommentsResponse data, Exception error, Status status) {
        GetCommentsTask task = new GetCommentsTask(this);
        populateResult(task, data, error, status);
        return task;
    }
    
    /**
     * Affects only calls to invokeService made afterwards.
     */
    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    @Override
    public GetCommentsResponse getData() {
        return invokeService();
    }

    @Override
    public Class<GetCommentsResponse> getDataClass() {
        return GetCommentsResponse.class;
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new GetCommentsLoader(this);
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public GetCommentsResponse invokeService() {
        MidasService service = getService();
        MidasGetCommentsRequestParameters request = new MidasGetCommentsRequestParameters(getSessionId());
        
        // The comment-specific fields are set before the user values. The order is irrelevant
        // because each setter fills a separate field of a new object.
        request.setIpid(postId);
        request.setIeid(entryId);
        request.setQuid(quoteUserId);
        request.setQusid(quoteUserSid);
        request.setNc(nextCursor);
        request.setUsid(this.getUserSessionId());
        request.setUid(getUserId());
        
        // Nothing here catches exceptions, so a failure in getComments propagates out of getData.
        MidasGetCommentsResponseParameters response = service.getComments(request);
        GetCommentsResponse result = new GetCommentsResponse();
        result.setResponse(response);
        return result;
    }

}
