/*
 * Fetches one user by id. The constructor fixes the caller's session id, user session id and user
 * id, plus the queried user's id and sid. getData runs fetchUserById, which copies these into
 * MidasGetUserByIdRequestParameters, makes one getUserById call and wraps the reply in a
 * UserByIdResponse. createResult and getEvent return a UserByIdTask or UserByIdLoader tied back to
 * this request.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetUserByIdRequestParameters;
import com.seldedex.android.webservice.MidasGetUserByIdResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class UserByIdRequest extends UserServiceRequest<UserByIdResponse> {

	/**
	 * No setters exist, so the queried id and sid stay as given to the constructor.
	 */
	private long queriedUserId;
	private long queriedUserSid;

	public UserByIdRequest(String sessionId, long userSessionId, long userId, long queriedUserId, long queriedUserSid) {
		super(sessionId, userSessionId, userId);
		this.queriedUserId = queriedUserId;
		this.queriedUserSid = queriedUserSid;
	}
	
	/**
	 * Wrap the user response in a task bound to this request.
	 */
	public Result<?, ?> createResult(UserByIdResponse result, Exception error, Status status) {
		UserByIdTask task = new UserByIdTask(this);
		populateResult(task, result, error, status);
		
		return task;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public UserByIdResponse getData() {
		
		return fetchUserById();
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public Class<UserByIdResponse> getDataClass() {
		return UserByIdResponse.class;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public TaskEvent<?, ?> getEvent() {
		return new UserByIdLoader(this);
	}
	
	public UserByIdResponse fetchUserById() {
		MidasService service = getService();
		MidasGetUserByIdRequestParameters requestParameters = new MidasGetUserByIdRequestParameters(getSessionId());
		
		requestParameters.setQusid(queriedUserSid);
		requestParameters.setQuid(queriedUserId);

	    requestParameters.setUsid(getUserSessionId());
	    requestParameters.setUid(getUserId());
	    
		// Exceptions from getUserById are not caught here, so they pass out of getData.
		MidasGetUserByIdResponseParameters remoteResponse = service.getUserById(requestParameters);
		
		UserByIdResponse userResponse = new UserByIdResponse();
		// A null reply is stored as is and gives a null getResponseBase.
		userResponse.setUserById(remoteResponse);
		
		return userResponse;
	}
}
