/*
 * Fetches one user by name. The constructor fixes the session values and the name. getData runs
 * fetchUserByName, which sends the name as Qusn, together with Usid and Uid, in a
 * MidasGetUserByNameRequestParameters. It makes one getUserByName call and wraps the reply in a
 * UserByNameResponse. createResult and getEvent return a UserByNameTask or UserByNameLoader tied
 * to this request.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetUserByNameRequestParameters;
import com.seldedex.android.webservice.MidasGetUserByNameResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class UserByNameRequest extends UserServiceRequest<UserByNameResponse> {

	/**
	 * Has no setter, so the name is fixed at construction and passed to setQusn as given.
	 */
	private String userName;

	public UserByNameRequest(String sessionId, long userSessionId, long userId, String userName) {
		super(sessionId, userSessionId, userId);
		this.userName = userName;
	}

	
	/**
	 * Wrap the user response in a task bound to this request.
	 */
	public Result<?, ?> createResult(UserByNameResponse result, Exception error, Status status) {
		UserByNameTask task = new UserByNameTask(this);
		populateResult(task, result, error, status);
		
		return task;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public UserByNameResponse getData() {
		
		return fetchUserByName();
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public Class<UserByNameResponse> getDataClass() {
		return UserByNameResponse.class;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public TaskEvent<?, ?> getEvent() {
		return new UserByNameLoader(this);
	}
	
	public UserByNameResponse fetchUserByName() {
		MidasService service = getService();
		MidasGetUserByNameRequestParameters requestParameters = new MidasGetUserByNameRequestParameters(getSessionId());
		
		requestParameters.setQusn(userName);
	    requestParameters.setUsid(getUserSessionId());
	    requestParameters.setUid(getUserId());
	    
		// Service exceptions are not caught here, so they pass out of getData.
		MidasGetUserByNameResponseParameters remoteResponse = service.getUserByName(requestParameters);
		
		UserByNameResponse userResponse = new UserByNameResponse();
		userResponse.setUserByName(remoteResponse);
		
		return userResponse;
	}
}
