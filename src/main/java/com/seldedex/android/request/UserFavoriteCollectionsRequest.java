/*
 * Fetches the favorite collections of a queried user for the calling user. The constructor routes
 * the queried id, sid and namespace through public setters, and all three can be changed before a
 * fetch. getData runs fetchUserFavoriteCollections, which reads them through the getters, together
 * with the session values, into MidasGetUserFavoriteCollectionsRequestParameters. It then makes
 * one getUserFavoriteCollections call and wraps the reply. createResult and getEvent bind a
 * UserFavoriteCollectionsTask or UserFavoriteCollectionsLoader to this request.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetUserFavoriteCollectionsRequestParameters;
import com.seldedex.android.webservice.MidasGetUserFavoriteCollectionsResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class UserFavoriteCollectionsRequest extends UserServiceRequest<UserFavoriteCollectionsResponse> {

	private long queriedUserId;
	private long queriedUserSid;
	private String namespace;
	
	public UserFavoriteCollectionsRequest(String sessionId, long userSessionId, long userId, long queriedUserId, long queriedUserSid, String namespace) {
		super(sessionId, userSessionId, userId);
		// The setters are public and not final, so a subclass override would run here before that
		// subclass's own fields are set.
		setQueriedUserId(queriedUserId);
		setQueriedUserSid(queriedUserSid);
		setNamespace(namespace);
	}

	/**
	 * Wrap the favorite collections response in a task bound to this request.
	 */
	public Result<?, ?> createResult(UserFavoriteCollectionsResponse result, Exception error, Status status) {
		UserFavoriteCollectionsTask task = new UserFavoriteCollectionsTask(this);
		populateResult(task, result, error, status);
		
		return task;
	}
	
	/**
	 * Set the namespace parameter sent with the request.
	 */
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
	
	@Override
	public UserFavoriteCollectionsResponse getData() {
		
		return fetchUserFavoriteCollections();
	}
	
	public void setQueriedUserId(long queriedUserId) {
		this.queriedUserId = queriedUserId;
	}

	public void setQueriedUserSid(long queriedUserSid) {
		this.queriedUserSid = queriedUserSid;
	}

	@Override
	public Class<UserFavoriteCollectionsResponse> getDataClass() {
		return UserFavoriteCollectionsResponse.class;
	}

	@Override
	public TaskEvent<?, ?> getEvent() {
		return new UserFavoriteCollectionsLoader(this);
	}
	
	public long getQueriedUserId() {
		return queriedUserId;
	}

	public long getQueriedUserSid() {
		return queriedUserSid;
	}
	
	public String getNamespace() {
		return namespace;
	}

	public UserFavoriteCollectionsResponse fetchUserFavoriteCollections() {
		MidasService service = getService();
		MidasGetUserFavoriteCollectionsRequestParameters requestParameters = new MidasGetUserFavoriteCollectionsRequestParameters(getSessionId());
		
	    requestParameters.setUid(getUserId());
	    requestParameters.setUsid(getUserSessionId());
		// All three queried values are read through getters at this point, so the latest setter
		// calls decide what is sent; for example, setQueriedUserId(5) after construction sends
		// Quid 5.
		requestParameters.setQuid(getQueriedUserId());
		requestParameters.setQusid(getQueriedUserSid());
	    requestParameters.setNc(getNamespace());
	    
		// Exceptions from the service are not caught here.
		MidasGetUserFavoriteCollectionsResponseParameters remoteResponse = service.getUserFavoriteCollections(requestParameters);
		
		UserFavoriteCollectionsResponse userFavoritesResponse = new UserFavoriteCollectionsResponse();
		userFavoritesResponse.setUserFavoriteCollections(remoteResponse);
		
		return userFavoritesResponse;
	}
	
}
