/*
 * Searches collections for a user through MidasService, using an optional name keyword and a sort
 * criterion. Both constructors pass session id, user session id and user id to the base class.
 * searchCollections reads the keyword and sort criterion at call time, so setNameKeyword must run
 * before it to have any effect. The service response is wrapped in a SearchCollectionsResult.
 * getData goes straight to searchCollections, and getEvent and createResult wrap this request in
 * the matching loader and call types.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.webservice.MidasSearchCollectionsRequestParameters;
import com.seldedex.android.webservice.MidasSearchCollectionsResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class SearchCollectionsRequest extends UserServiceRequest<SearchCollectionsResult> {
	
    private String nameKeyword;
    private String sortCriteria;
	/**
	 * Takes the profile URL as the session id, the timestamp as the user session id and the id as
	 * the user id, and leaves the keyword null; passing a null user throws NullPointerException
	 * here.
	 */
	public SearchCollectionsRequest(MidasUser user, String sortCriteria) {
		this(user.getProfileUrl(), user.getTimestamp(), user.getId(), null, sortCriteria);
	}
	public SearchCollectionsRequest(String sessionId, long userSessionId,
			long userId, String nameKeyword, String sortCriteria) {
		super(sessionId, userSessionId, userId);
		
		this.nameKeyword = nameKeyword;
		this.sortCriteria = sortCriteria;
	}

	public Result<?, ?> createResult(SearchCollectionsResult data, Exception ex, Status status){
		SearchCollectionsCall call = new SearchCollectionsCall(this);
		populateResult(call, data, ex, status);
		return call;
	}
	
	/**
	 * Changes only later searches, because the keyword is copied onto the parameters inside
	 * searchCollections.
	 */
	public void setNameKeyword(String nameKeyword) {
		this.nameKeyword = nameKeyword;
	}
	
	@Override
	public SearchCollectionsResult getData() {
		return this.searchCollections();
	}

	@Override
	public Class<SearchCollectionsResult> getDataClass() {
		return SearchCollectionsResult.class;
	}

	@Override
	public TaskEvent<?,?> getEvent() {
		return new SearchCollectionsLoader(this);
	}

    public String getNameKeyword() {
		return nameKeyword;
	}

    /**
     * Blocks until the service returns and catches nothing, so a failed call throws to the caller.
     */
    public SearchCollectionsResult searchCollections() {
		MidasService midasService = this.getService();
		
		MidasSearchCollectionsRequestParameters requestParam = new MidasSearchCollectionsRequestParameters(this.getSessionId());
		requestParam.setUid(this.getUserId());
		requestParam.setUsid(this.getUserSessionId());
		// A null keyword, as the MidasUser constructor leaves it, is passed through unchanged.
		requestParam.setNc(nameKeyword);
		requestParam.setSc(sortCriteria);
		
		MidasSearchCollectionsResponseParameters response = midasService.searchCollections(requestParam);

		SearchCollectionsResult result = new SearchCollectionsResult();
		result.setResponse(response);
		return result;
    }

}
