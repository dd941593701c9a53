/*
 * Fetches recommended users from the Midas service for a user session and a user search group.
 * getData calls fetch, which fills new parameters with the user ids, the nc value and the search
 * group, calls getRecommendedUsers and wraps the reply in a RecommendedUsersResponse. nc is set
 * only through setNc, so it must be set before the task runs for the request to carry it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetRecommendedUsersRequestParameters;
import com.seldedex.android.webservice.MidasGetRecommendedUsersResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class RecommendedUsersLoader extends UserServiceRequest<RecommendedUsersResponse> {

	/**
	 * Not set by the constructor, so it stays null and is sent as null until setNc is called.
	 */
	private String nc;
	private int userSearchGroup;

	/**
	 * Takes the search group but not nc; callers who need nc call setNc afterwards.
	 */
	public RecommendedUsersLoader(String sessionId, long userSessionId, long userId, int userSearchGroup) {
		super(sessionId, userSessionId, userId);
		this.userSearchGroup = userSearchGroup;
	}

	/**
	 * Wraps this loader in a call, then populateResult records the response, exception and status
	 * on it.
	 */
	public Result<?, ?> createResult(RecommendedUsersResponse response, Exception exception, Status cancelled) {
		RecommendedUsersCall call = new RecommendedUsersCall(this);

		populateResult(call, response, exception, cancelled);

		return call;
	}

	@Override
	public TaskEvent<?, ?> getEvent() {
		return new RecommendedUsersFactory(this);
	}

	@Override
	public Class<RecommendedUsersResponse> getDataClass() {
		return RecommendedUsersResponse.class;
	}

	@Override
	public RecommendedUsersResponse getData() {
		return fetch();
	}

	/**
	 * Reads nc and the search group through their getters at call time, so an setNc call made
	 * before fetch runs is included.
	 */
	public RecommendedUsersResponse fetch() {
		MidasService service = getService();
		MidasGetRecommendedUsersRequestParameters params = new MidasGetRecommendedUsersRequestParameters(getSessionId());
		params.setUid(getUserId());
		params.setUsid(getUserSessionId());
		params.setNc(getNc());
		params.setUsg(getUserSearchGroup());
		// Exceptions from the service are not caught here and pass out through getData.
		MidasGetRecommendedUsersResponseParameters response = service.getRecommendedUsers(params);

		RecommendedUsersResponse output = new RecommendedUsersResponse();
		output.setResponse(response);
		return output;
	}

	public void setNc(String nc) {
		this.nc = nc;
	}

	public String getNc() {
		return nc;
	}

	public int getUserSearchGroup() {
		return userSearchGroup;
	}



}
