/*
 * Fetches a favorite from the Midas service by its unique string id rather than a numeric item id.
 * getData calls fetch, which sets the unique id, the query subject and user ids, and the user
 * session and user ids on new request parameters. It then calls GetFavoriteByUniqueId and wraps
 * the reply in a FavoriteByUniqueIdResponse. createResult and getEvent return a call and a factory
 * that both hold this loader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetFavoriteByUniqueIdRequestParameters;
import com.seldedex.android.webservice.MidasGetFavoriteByUniqueIdResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class FavoriteByUniqueIdLoader extends UserServiceRequest<FavoriteByUniqueIdResponse> {

	private String uniqueId;
	private String queryUserId;
	private String querySubjectId;

	/**
	 * There is only this one constructor, so callers always supply both query ids; passing null
	 * for either sends null in that parameter.
	 */
	public FavoriteByUniqueIdLoader(String sessionId, long userSessionId, long userId, String uniqueId, String queryUserId, String querySubjectId) {
		super(sessionId, userSessionId, userId);
		this.uniqueId = uniqueId;
		this.queryUserId = queryUserId;
		this.querySubjectId = querySubjectId;
	}
	
	/**
	 * Wraps this loader in a call first; populateResult then records the response, any exception
	 * and the status on it.
	 */
	public Result<?, ?> createResult(FavoriteByUniqueIdResponse response, Exception exception, Status cancelled) {
		FavoriteByUniqueIdCall call = new FavoriteByUniqueIdCall(this);
		
		populateResult(call, response, exception, cancelled);
		
		return call;
	}

	@Override
	public TaskEvent<?, ?> getEvent() {
		return new FavoriteByUniqueIdFactory(this);
	}

	@Override
	public Class<FavoriteByUniqueIdResponse> getDataClass() {
		return FavoriteByUniqueIdResponse.class;
	}

	@Override
	public FavoriteByUniqueIdResponse getData() {
		return fetch();
	}
	
	/**
	 * New parameters are built on every call, and the request carries no numeric item id.
	 */
	public FavoriteByUniqueIdResponse fetch() {
		MidasService service = getService();
		MidasGetFavoriteByUniqueIdRequestParameters params = new MidasGetFavoriteByUniqueIdRequestParameters(getSessionId());
		params.setIuid(uniqueId);
		params.setQusid(querySubjectId);
		params.setQuid(queryUserId);
		params.setUsid(getUserSessionId());
		params.setUid(getUserId());
		// Any exception from the service call is not caught here, so it passes out through
		// getData.
		MidasGetFavoriteByUniqueIdResponseParameters response = service.GetFavoriteByUniqueId(params);
	
		FavoriteByUniqueIdResponse output = new FavoriteByUniqueIdResponse();
		output.setResponse(response);
		return output;
	}

}
