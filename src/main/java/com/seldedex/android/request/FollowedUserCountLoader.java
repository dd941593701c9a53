/*
 * Asks the Midas service how many followed users relate to one favorite item in a user session.
 * getData calls fetch, which fills request parameters with the user id, user session id, item id
 * and item entity id, calls getFavoritesFollowedUserCount and wraps the reply in a
 * FollowedUserCountResponse. createResult and getEvent return a call and a factory that both refer
 * back to this loader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetFavoritesFollowedUserCountRequestParameters;
import com.seldedex.android.webservice.MidasGetFavoritesFollowedUserCountResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class FollowedUserCountLoader extends UserServiceRequest<FollowedUserCountResponse> {
	
	/**
	 * Both item fields are set only by the public constructor; the protected one leaves them at 0
	 * and null.
	 */
	private long itemId;
	private String itemEntityId;

	public Result<?, ?> createResult(FollowedUserCountResponse response, Exception exception, Status cancelled) {
		FollowedUserCountCall call = new FollowedUserCountCall(this);
		
		populateResult(call, response, exception, cancelled);
		
		return call;
	}

	@Override
	public TaskEvent<?, ?> getEvent() {
		return new FollowedUserCountFactory(this);
	}

	@Override
	public Class<FollowedUserCountResponse> getDataClass() {
		return FollowedUserCountResponse.class;
	}

	@Override
	public FollowedUserCountResponse getData() {
		return fetch();
	}
	
	/**
	 * Builds new parameters on each call and sends no query user or subject ids, unlike the
	 * favorite lookups.
	 */
	public FollowedUserCountResponse fetch() {
		MidasService service = getService();
		MidasGetFavoritesFollowedUserCountRequestParameters params = new MidasGetFavoritesFollowedUserCountRequestParameters(getSessionId());
		params.setUid(getUserId());
		params.setUsid(getUserSessionId());
		params.setIpid(itemId);
		params.setIeid(itemEntityId);
		// Exceptions from the service are not caught here, so they pass on to whoever called
		// getData.
		MidasGetFavoritesFollowedUserCountResponseParameters response = service.getFavoritesFollowedUserCount(params);
	
		FollowedUserCountResponse output = new FollowedUserCountResponse();
		output.setResponse(response);
		return output;
	}

	/**
	 * Gives the base a null session id and zero ids, and leaves itemId 0 and itemEntityId null;
	 * fetch sends all of these as they are.
	 */
	protected FollowedUserCountLoader() {
		super(null, 0L, 0L);
	}

	/**
	 * The usual constructor; it passes the session values to the base and keeps the item ids that
	 * fetch reads.
	 */
	public FollowedUserCountLoader(String sessionId, long userSessionId, long userId, long itemId, String itemEntityId) {
		super(sessionId, userSessionId, userId);
		this.itemId = itemId;
		this.itemEntityId = itemEntityId;
	}

}
