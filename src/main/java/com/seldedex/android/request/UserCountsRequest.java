/*
 * Fetches count data for a queried user on behalf of the calling user. The constructor routes the
 * queried id, sid and namespace through the public setters, and the queried id and sid can be
 * changed again before a fetch. getData runs fetchUserCounts, which reads the values through the
 * getters into MidasGetUserCountsRequestParameters, makes one getUserCounts call and wraps the
 * reply in a UserCountsResponse. createResult and getEvent bind a UserCountsTask or
 * UserCountsLoader to this request.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetUserCountsRequestParameters;
import com.seldedex.android.webservice.MidasGetUserCountsResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class UserCountsRequest extends UserServiceRequest<UserCountsResponse> {

	private long queriedUserId;
	private long queriedUserSid;
	private String namespace;
	
	public UserCountsRequest(String sessionId, long userSessionId, long userId, long queriedUserId, long queriedUserSid, String namespace) {
		super(sessionId, userSessionId, userId);
		// These setters are public and not final, so an override in a subclass would run here
		// before that subclass's own fields are initialised.
		setQueriedUserId(queriedUserId);
		setQueriedUserSid(queriedUserSid);
		setNamespace(namespace);
	}

	/**
	 * Wrap the counts response in a task bound to this request.
	 */
	public Result<?, ?> createResult(UserCountsResponse result, Exception error, Status status) {
		UserCountsTask task = new UserCountsTask(this);
		populateResult(task, result, error, status);
		
		return task;
	}
	
	/**
	 * Store the namespace; it is not sent with the counts request.
	 */
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
	
	@Override
	public UserCountsResponse getData() {
		
		return fetchUserCounts();
	}
	
	public void setQueriedUserId(long queriedUserId) {
		this.queriedUserId = queriedUserId;
	}

	public void setQueriedUserSid(long queriedUserSid) {
		this.queriedUserSid = queriedUserSid;
	}
	
	@Override
	public Class<UserCountsResponse> getDataClass() {
		return UserCountsResponse.class;
	}

	@Override
	public TaskEvent<?, ?> getEvent() {
		return new UserCountsLoader(this);
	}
	
	public UserCountsResponse fetchUserCounts() {
		MidasService service = getService();
		MidasGetUserCountsRequestParameters requestParameters = new MidasGetUserCountsRequestParameters(getSessionId());
		
	    requestParameters.setUid(getUserId());
	    requestParameters.setUsid(getUserSessionId());
		// Reads through the getters, so values changed by setQueriedUserId or setQueriedUserSid
		// after construction are the ones sent.
		requestParameters.setQuid(getQueriedUserId());
		requestParameters.setQusid(getQueriedUserSid());
	    
		// Exceptions from getUserCounts are not caught here.
		MidasGetUserCountsResponseParameters remoteResponse = service.getUserCounts(requestParameters);
		
		UserCountsResponse userResponse = new UserCountsResponse();
		userResponse.setUserCounts(remoteResponse);
		
		return userResponse;
	}

	public long getQueriedUserId() {
		return queriedUserId;
	}

	public long getQueriedUserSid() {
		return queriedUserSid;
	}
	
}
