/*
 * Searches a user's favorites through MidasService by name keyword and sort criterion, with a flag
 * for whether hidden entries are included. Both constructors pass session id, user session id and
 * user id to the base class. searchFavorites reads the keyword, sort criterion and flag at call
 * time, so a setNameKeyword call must come before it. The response is wrapped in a
 * SearchFavoritesResult. getData goes straight to searchFavorites, and getEvent and createResult
 * wrap this request in the matching loader and call types.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.webservice.MidasSearchFavoritesRequestParameters;
import com.seldedex.android.webservice.MidasSearchFavoritesResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class SearchFavoritesRequest extends UserServiceRequest<SearchFavoritesResult> {
	
    private String nameKeyword;
    private String sortCriteria;
    /**
     * Fixed at construction; it has no setter.
     */
    private boolean includeHidden;
	/**
	 * Takes the profile URL as the session id, the timestamp as the user session id and the id as
	 * the user id, and leaves the keyword null; a null user throws NullPointerException.
	 */
	public SearchFavoritesRequest(MidasUser user, String sortCriteria, boolean includeHidden) {
		this(user.getProfileUrl(), user.getTimestamp(), user.getId(), null, sortCriteria, includeHidden);
	}
	public SearchFavoritesRequest(String sessionId, long userSessionId,
			long userId, String nameKeyword, String sortCriteria, boolean includeHidden) {
		super(sessionId, userSessionId, userId);
		
		this.nameKeyword = nameKeyword;
		this.sortCriteria = sortCriteria;
		this.includeHidden = includeHidden;
	}

	public Result<?, ?> createResult(SearchFavoritesResult data, Exception ex, Status status){
		SearchFavoritesCall call = new SearchFavoritesCall(this);
		populateResult(call, data, ex, status);
		return call;
	}
	
	/**
	 * Changes only later searches, because the keyword is read inside searchFavorites.
	 */
	public void setNameKeyword(String nameKeyword) {
		this.nameKeyword = nameKeyword;
	}
	
	@Override
	public SearchFavoritesResult getData() {
		return this.searchFavorites();
	}

	@Override
	public Class<SearchFavoritesResult> getDataClass() {
		return SearchFavoritesResult.class;
	}

	@Override
	public TaskEvent<?,?> getEvent() {
		return new SearchFavoritesLoader(this);
	}

    public String getNameKeyword() {
		return nameKeyword;
	}

    /**
     * Blocks until the service returns and catches nothing, so a failed call throws to the caller.
     */
    public SearchFavoritesResult searchFavorites() {
		MidasService midasService = this.getService();
		
		MidasSearchFavoritesRequestParameters requestParam = new MidasSearchFavoritesRequestParameters(this.getSessionId());
		requestParam.setUid(this.getUserId());
		requestParam.setUsid(this.getUserSessionId());
		requestParam.setNc(nameKeyword);
		requestParam.setSc(sortCriteria);
		// The flag goes out as an integer: includeHidden true sends 1 and false sends 0.
		requestParam.setIsh(includeHidden?1:0);
		
		MidasSearchFavoritesResponseParameters response = midasService.searchFavorites(requestParam);

		SearchFavoritesResult result = new SearchFavoritesResult();
		result.setResponse(response);
		return result;
    }

}
