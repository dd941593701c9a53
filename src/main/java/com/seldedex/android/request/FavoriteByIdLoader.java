/*
 * Fetches one favorite from the Midas service for a signed-in user session. getData runs fetch,
 * which copies the session id, user session id, user id, item ids and optional query ids into
 * request parameters, calls GetFavoriteById and wraps the reply in a FavoriteByIdResponse.
 * createResult and getEvent build a FavoriteByIdCall and a FavoriteByIdFactory, and each one
 * points back at this loader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetFavoriteByIdRequestParameters;
import com.seldedex.android.webservice.MidasGetFavoriteByIdResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class FavoriteByIdLoader extends UserServiceRequest<FavoriteByIdResponse> {

	private long itemId;
	private String itemEntityId;
	private String querySubjectId;
	private String queryUserId;

	/**
	 * Short form for looking up a favorite by item alone; it passes null for queryUserId and
	 * querySubjectId, and fetch then sends those nulls to the service as they are.
	 */
	public FavoriteByIdLoader(String sessionId, long userSessionId, long userId, long itemId, String itemEntityId) {
		this(sessionId, userSessionId, userId, itemId, itemEntityId, null, null);
	}

	public FavoriteByIdLoader(String sessionId, long userSessionId, long userId, long itemId, String itemEntityId, String queryUserId, String querySubjectId) {
		super(sessionId, userSessionId, userId);
		this.itemId = itemId;
		this.itemEntityId = itemEntityId;
		this.queryUserId = queryUserId;
		this.querySubjectId = querySubjectId;

	}

	/**
	 * Makes the call around this loader first, then populateResult fills it from the response,
	 * exception and status, so the same call object is returned in every case.
	 */
	public Result<?, ?> createResult(FavoriteByIdResponse response, Exception exception, Status cancelled) {
		FavoriteByIdCall call = new FavoriteByIdCall(this);

		populateResult(call, response, exception, cancelled);

		return call;
	}

	@Override
	public TaskEvent<?, ?> getEvent() {
		return new FavoriteByIdFactory(this);
	}

	@Override
	public Class<FavoriteByIdResponse> getDataClass() {
		return FavoriteByIdResponse.class;
	}

	@Override
	public FavoriteByIdResponse getData() {
		return fetch();
	}

	/**
	 * Builds a new parameter object on every call, so nothing is cached between calls and each
	 * getData reaches the service again.
	 */
	public FavoriteByIdResponse fetch() {
		MidasService service = getService();
		MidasGetFavoriteByIdRequestParameters params = new MidasGetFavoriteByIdRequestParameters(getSessionId());
		params.setIpid(itemId);
		params.setIeid(itemEntityId);
		params.setQusid(querySubjectId);
		params.setQuid(queryUserId);
		params.setUsid(getUserSessionId());
		params.setUid(getUserId());
		// Nothing here catches errors from the service call, so any exception it throws leaves
		// fetch and getData as it is.
		MidasGetFavoriteByIdResponseParameters response = service.GetFavoriteById(params);

		FavoriteByIdResponse output = new FavoriteByIdResponse();
		output.setResponse(response);
		return output;
	}

}
