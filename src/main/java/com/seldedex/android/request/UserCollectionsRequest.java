/*
 * Fetches the collections of a queried user for the calling user. The constructor or forUsers
 * fixes the caller's session values and the queried user's id and sid; of this class's fields,
 * only namespace has a setter. getData runs fetchUserCollections, which copies all five values
 * into MidasGetUserCollectionsRequestParameters, makes one getUserCollections call and wraps the
 * reply in a UserCollectionsResponse. createResult and getEvent bind a UserCollectionsTask or
 * UserCollectionsLoader to this request.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.webservice.MidasGetUserCollectionsRequestParameters;
import com.seldedex.android.webservice.MidasGetUserCollectionsResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class UserCollectionsRequest extends UserServiceRequest<UserCollectionsResponse> {

	private long queriedUserId;
	private long queriedUserSid;
	private String namespace;

	public UserCollectionsRequest(String sessionId, long userSessionId, long userId, long queriedUserId, long queriedUserSid, String namespace) {
		super(sessionId, userSessionId, userId);
		this.queriedUserId = queriedUserId;
		this.queriedUserSid = queriedUserSid;
		this.namespace = namespace;
	}
	
	/**
	 * For convenience, creates a new UserCollectionsRequest having as parameters the values of two MidasUser objects.
	 *  
	 * @param user
	 * @param queriedUser
	 * 
	 * @return the new instance.
	 */
	public static UserCollectionsRequest forUsers(MidasUser user, MidasUser queriedUser) {
		
		// Takes the ids from getId and the sid values from getTimestamp of each user, and starts
		// with no namespace; a null argument throws NullPointerException.
		return new UserCollectionsRequest(user.getProfileUrl(), user.getTimestamp(), user.getId(), queriedUser.getId(), queriedUser.getTimestamp(), null);
	}

	/**
	 * Wrap the collections response in a task bound to this request.
	 */
	public Result<?, ?> createResult(UserCollectionsResponse result, Exception error, Status status) {
		UserCollectionsTask task = new UserCollectionsTask(this);
		populateResult(task, result, error, status);
		
		return task;
	}
	
	/**
	 * Set the namespace parameter sent with the request.
	 */
	public void setNamespace(String namespace) {
		// Affects only fetches made after this call, since the value is read when the parameters
		// are built.
		this.namespace = namespace;
	}
	
	@Override
	public UserCollectionsResponse getData() {
		
		return fetchUserCollections();
	}

	@Override
	public Class<UserCollectionsResponse> getDataClass() {
		return UserCollectionsResponse.class;
	}

	@Override
	public TaskEvent<?, ?> getEvent() {
		return new UserCollectionsLoader(this);
	}
	
	public String getNamespace() {
		return namespace;
	}
	
	public UserCollectionsResponse fetchUserCollections() {
		MidasService service = getService();
		MidasGetUserCollectionsRequestParameters requestParameters = new MidasGetUserCollectionsRequestParameters(getSessionId());
		
	    requestParameters.setUid(getUserId());
	    requestParameters.setUsid(getUserSessionId());
		requestParameters.setQuid(queriedUserId);
		requestParameters.setQusid(queriedUserSid);
		// A null namespace, as forUsers leaves it, is passed to setNc as is.
		requestParameters.setNc(namespace);
	    
		// Exceptions from getUserCollections are not caught here.
		MidasGetUserCollectionsResponseParameters remoteResponse = service.getUserCollections(requestParameters);
		
		UserCollectionsResponse userResponse = new UserCollectionsResponse();
		userResponse.setUserCollections(remoteResponse);
		
		return userResponse;
	}
	
}
