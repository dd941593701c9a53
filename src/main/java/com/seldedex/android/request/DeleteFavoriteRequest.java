/*
 * Removes a favorite on behalf of a user. The request keeps a post id and an entry id. getData
 * calls invokeService, which fills a parameters object with the session and user values plus these
 * ids, calls deleteFavorite on the service and wraps the reply in a DeleteFavoriteResponse.
 * createResult and getEvent link the request to DeleteFavoriteTask and DeleteFavoriteLoader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.webservice.MidasDeleteFavoriteRequestParameters;
import com.seldedex.android.webservice.MidasDeleteFavoriteResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class DeleteFavoriteRequest extends UserServiceRequest<DeleteFavoriteResponse> {

    private long postId;
    private String entryId;
    
    /**
     * sessionId, userSessionId and userId go to the base class in that order.
     */
    public DeleteFavoriteRequest(String sessionId, long userSessionId, long userId, long postId, String entryId) {
        // The sibling request constructors take user id before user sid. Both are long, so a
        // swapped pair at a call site compiles without complaint.
        super(sessionId, userSessionId, userId);
        this.postId = postId;
        this.entryId = entryId;
    }

    /**
     * Fills the three leading constructor arguments from getProfileUrl, getTimestamp and getId of
     * user, in that order. A null user throws NullPointerException on the first call.
     */
    public static DeleteFavoriteRequest create(MidasUser user, long postId, String entryId) {
        return new DeleteFavoriteRequest(user.getProfileUrl(), user.getTimestamp(), user.getId(), postId, entryId);
    }
    
    @Override
    public Result<?, ?> createResult(DeleteFavoriteResponse data, Exception error, Status status) {
        DeleteFavoriteTask task = new DeleteFavoriteTask(this);
        populateResult(task, data, error, status);
        return task;
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new DeleteFavoriteLoader(this);
    }

    @Override
    public Class<DeleteFavoriteResponse> getDataClass() {
        return DeleteFavoriteResponse.class;
    }

    @Override
    public DeleteFavoriteResponse getData() {
        return invokeService();
    }
    
    /**
     * Nothing here catches exceptions, so a failure inside deleteFavorite propagates out of
     * getData.
     */
    public DeleteFavoriteResponse invokeService() {
        MidasService service = getService();
        MidasDeleteFavoriteRequestParameters request = new MidasDeleteFavoriteRequestParameters(getSessionId());
        
        request.setUid(getUserId());
        request.setUsid(getUserSessionId());
        request.setIpid(postId);
        request.setIeid(entryId);
      
        MidasDeleteFavoriteResponseParameters response = service.deleteFavorite(request);
        DeleteFavoriteResponse result = new DeleteFavoriteResponse();
        result.setResponse(response);
        return result;
    }
   
}
