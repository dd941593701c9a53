/*
 * Sends one add-tag-to-post call on behalf of a user and wraps the reply. The constructor keeps
 * the post, entry and image ids. getData runs invokeService, which builds a parameters object from
 * the base-class session and user values plus these ids, calls the service and stores the raw
 * reply in an AddTagToPostResponse. createResult and getEvent tie this request to AddTagToPostTask
 * and AddTagToPostLoader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasAddTagToPostRequestParameters;
import com.seldedex.android.webservice.MidasAddTagToPostResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class AddTagToPostRequest extends UserServiceRequest<AddTagToPostResponse> {

    /**
     * Fixed after construction because no setters exist; only invokeService reads these three
     * fields.
     */
    private long postId;
    private String entryId;
    private String imageId;
    
    public AddTagToPostRequest(String sessionId, long userId, long userSid, long postId, String entryId, String imageId) {
        // The base class receives session id, user id and user sid in that order.
        super(sessionId, userId, userSid);
        this.postId = postId;
        this.entryId = entryId;
        this.imageId = imageId;
    }

    @Override
    public Result<?, ?> createResult(AddTagToPostResponse data, Exception error, Status status) {
        AddTagToPostTask task = new AddTagToPostTask(this);
        // Hands data, error and status to populateResult, so the returned task carries them
        // together with this request.
        populateResult(task, data, error, status);
        return task;
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new AddTagToPostLoader(this);
    }

    @Override
    public Class<AddTagToPostResponse> getDataClass() {
        return AddTagToPostResponse.class;
    }

    @Override
    public AddTagToPostResponse getData() {
        return invokeService();
    }
    
    /**
     * Strings go through unchecked, so a null entry or image id reaches the parameters object as
     * null. Nothing here catches exceptions, so a failing service call ends getData with that
     * exception.
     */
    public AddTagToPostResponse invokeService() {
        MidasService service = getService();
        MidasAddTagToPostRequestParameters request = new MidasAddTagToPostRequestParameters(getSessionId());
        
        request.setUid(getUserId());
        request.setUsid(getUserSessionId());
        request.setIpid(postId);
        request.setIeid(entryId);
        request.setImi(imageId);
      
        MidasAddTagToPostResponseParameters response = service.addTagToPost(request);
        AddTagToPostResponse result = new AddTagToPostResponse();
        result.setAddTagToPostResult(response);
        return result;
    }

}
