/*
 * Posts a comment on an item to the service for the signed-in user. The constructor captures the
 * item's numeric id and entity id, another user's id and session id, a comment type and the
 * comment text, with no setters to change them later. fetch copies each value into its own request
 * parameter, calls postComment and wraps the reply in a PostCommentResponse. getData delegates to
 * fetch, and createResult and getEvent pair the request with PostCommentTask and
 * PostCommentTaskFactory.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasPostCommentRequestParameters;
import com.seldedex.android.webservice.MidasPostCommentResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class PostCommentRequest extends UserServiceRequest<PostCommentResponse> {
    private long itemId;
    private String itemEntityId;
    private long otherUserId;
    private long otherUserSessionId;
    /**
     * Integer comment type sent unchanged as the Ctor parameter; no range is checked here.
     */
    private int commentType;
    private String commentContent;


    public PostCommentRequest(String sessionId, long userSessionId, long userId, long itemId, String itemEntityId, long otherUserId, long otherUserSessionId, int commentType, String commentContent) {
        super(sessionId, userSessionId, userId);
        this.itemId = itemId;
        this.itemEntityId = itemEntityId;
        this.otherUserId = otherUserId;
        this.otherUserSessionId = otherUserSessionId;
        this.commentType = commentType;
        this.commentContent = commentContent;
    }


    @Override
    public Result<?, ?> createResult(PostCommentResponse data, Exception exception, Status status) {
        PostCommentTask result = new PostCommentTask(this);
        populateResult(result, data, exception, status);
        return result;
    }


    @Override
    public PostCommentResponse getData() {
        return fetch();
    }

    @Override
    public Class<PostCommentResponse> getDataClass() {
        return PostCommentResponse.class;
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new PostCommentTaskFactory(this);
    }


    /**
     * Each call sends a new postComment request; no state records that an earlier call already
     * posted.
     */
    public PostCommentResponse fetch() {
        MidasService svc = getService();
        MidasPostCommentRequestParameters params = new MidasPostCommentRequestParameters(getSessionId());
        params.setUid(getUserId());
        params.setUsid(getUserSessionId());
        params.setIpid(itemId);
        params.setIeid(itemEntityId);
        params.setQuid(otherUserId);
        params.setQusid(otherUserSessionId);
        params.setCtor(commentType);
        params.setCct(commentContent);

        // The reply is stored exactly as received, null included.
        MidasPostCommentResponseParameters serverFavorites = svc.postComment(params);

        PostCommentResponse resp = new PostCommentResponse();
        resp.setParameters(serverFavorites);

        return resp;
    }
}
