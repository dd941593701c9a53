/*
 * Fetches a queried user's favorites for the calling user. Either constructor fixes the session
 * values and the queried id and sid, and only namespace can be set afterwards. getData runs
 * fetchUserFavorites, which copies all values into MidasGetUserFavoritesRequestParameters, makes
 * one getUserFavorites call and wraps the reply in a UserFavoritesResponse. createResult and
 * getEvent bind a UserFavoritesTask or UserFavoritesLoader to this request.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.webservice.MidasGetUserFavoritesRequestParameters;
import com.seldedex.android.webservice.MidasGetUserFavoritesResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class UserFavoritesRequest extends UserServiceRequest<UserFavoritesResponse> {

	private long queriedUserId;
	private long queriedUserSid;
	private String namespace;

	public UserFavoritesRequest(MidasUser user, MidasUser queriedUser) {
		// Delegates with the ids from getId, the sid values from getTimestamp and a null
		// namespace; a null argument throws NullPointerException before delegation.
		this(user.getProfileUrl(), user.getTimestamp(), user.getId(), queriedUser.getId(), queriedUser.getTimestamp(), null);
	}
	
	/**
	 * Two longs can be swapped without a compile error; the order is user session id, user id,
	 * then queried id and queried sid.
	 */
	public UserFavoritesRequest(String sessionId, long userSessionId, long userId, long queriedUserId, long queriedUserSid, String namespace) {
		super(sessionId, userSessionId, userId);
		this.queriedUserId = queriedUserId;
		this.queriedUserSid = queriedUserSid;
		this.namespace = namespace;
	}

	/**
	 * Wrap the favorites response in a task bound to this request.
	 */
	public Result<?, ?> createResult(UserFavoritesResponse result, Exception error, Status status) {
		UserFavoritesTask task = new UserFavoritesTask(this);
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
	public UserFavoritesResponse getData() {
		
		return fetchUserFavorites();
	}

	@Override
	public Class<UserFavoritesResponse> getDataClass() {
		return UserFavoritesResponse.class;
	}

	@Override
	public TaskEvent<?, ?> getEvent() {
		return new UserFavoritesLoader(this);
	}
	
	public String getNamespace() {
		return namespace;
	}
	
	public UserFavoritesResponse fetchUserFavorites() {
		MidasService service = getService();
		MidasGetUserFavoritesRequestParameters requestParameters = new MidasGetUserFavoritesRequestParameters(getSessionId());
		
	    requestParameters.setUid(getUserId());
	    requestParameters.setUsid(getUserSessionId());
		requestParameters.setQuid(queriedUserId);
		requestParameters.setQusid(queriedUserSid);
	    // namespace is read now, so the null set by the MidasUser constructor is passed to setNc
	    // unless setNamespace ran first.
	    requestParameters.setNc(namespace);
	    
		// Exceptions from getUserFavorites are not caught here.
		MidasGetUserFavoritesResponseParameters remoteResponse = service.getUserFavorites(requestParameters);
		
		UserFavoritesResponse userFavoritesResponse = new UserFavoritesResponse();
		userFavoritesResponse.setUserFavorites(remoteResponse);
		
		return userFavoritesResponse;
	}

}
