/*
 * Fetches favorites related to one item from the Midas service for a user session. getData calls
 * fetch, which copies the item ids, the query user and subject ids, the session values and a
 * context code into new parameters. It then calls GetFavoritesRelatedById and wraps the reply in a
 * RelatedFavoritesResponse. createResult and getEvent return a call and a factory that both hold
 * this loader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetFavoritesRelatedByIdRequestParameters;
import com.seldedex.android.webservice.MidasGetFavoritesRelatedByIdResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class RelatedFavoritesLoader extends UserServiceRequest<RelatedFavoritesResponse> {

	private long itemId;
	private String itemEntityId;
	private String queryUserId;
	private String querySubjectId;
	/**
	 * Sent to the service as the Nc parameter in fetch.
	 */
	private String contextCode;
	
	/**
	 * Every field is fixed here because the loader has no setters; null query ids or context code
	 * are sent as null.
	 */
	public RelatedFavoritesLoader(String sessionId, long userSessionId, long userId, long itemId, String itemEntityId, String queryUserId, String querySubjectId, String contextCode) {
		super(sessionId, userSessionId, userId);
		this.itemId = itemId;
		this.itemEntityId = itemEntityId;
		this.queryUserId = queryUserId;
		this.querySubjectId = querySubjectId;
		this.contextCode = contextCode;
	}	
	
	/**
	 * Builds the call around this loader before populateResult adds the response, exception and
	 * status.
	 */
	public Result<?, ?> createResult(RelatedFavoritesResponse response, Exception exception, Status cancelled) {
		RelatedFavoritesCall call = new RelatedFavoritesCall(this);
		
		populateResult(call, response, exception, cancelled);
		
		return call;
	}

	@Override
	public TaskEvent<?, ?> getEvent() {
		return new RelatedFavoritesFactory(this);
	}

	@Override
	public Class<RelatedFavoritesResponse> getDataClass() {
		return RelatedFavoritesResponse.class;
	}

	@Override
	public RelatedFavoritesResponse getData() {
		return fetch();
	}
	
	/**
	 * New parameters are built on every call; the item and query fields match those of the
	 * single-favorite lookup by id, with the context code added.
	 */
	public RelatedFavoritesResponse fetch() {
		MidasService service = getService();
		MidasGetFavoritesRelatedByIdRequestParameters params = new MidasGetFavoritesRelatedByIdRequestParameters(getSessionId());
		params.setIpid(itemId);
		params.setIeid(itemEntityId);
		params.setQusid(querySubjectId);
		params.setQuid(queryUserId);
		params.setUsid(getUserSessionId());
		params.setUid(getUserId());
		params.setNc(contextCode);
		// Nothing here catches exceptions from the service call, so they leave getData as they
		// are.
		MidasGetFavoritesRelatedByIdResponseParameters response = service.GetFavoritesRelatedById(params);
	
		RelatedFavoritesResponse output = new RelatedFavoritesResponse();
		output.setResponse(response);
		return output;
	}

}
