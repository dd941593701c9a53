/*
 * Searches users through MidasService by name keyword and sort criterion. Both constructors pass
 * session id, user session id and user id to the base class. searchUser reads the keyword at call
 * time, so setNameKeyword must come before it, and the response is wrapped in a SearchUserResult.
 * getData goes straight to searchUser, and getEvent and createResult wrap this request in a
 * SearchUserLoader or SearchUserCall.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.webservice.MidasSearchUserRequestParameters;
import com.seldedex.android.webservice.MidasSearchUserResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class SearchUserRequest extends UserServiceRequest<SearchUserResult> {
	
    private String nameKeyword;
    private String sortCriteria;
	/**
	 * Takes the profile URL as the session id, the timestamp as the user session id and the id as
	 * the user id, with a null keyword; a null user throws NullPointerException.
	 */
	public SearchUserRequest(MidasUser user, String sortCriteria) {
		this(user.getProfileUrl(), user.getTimestamp(), user.getId(), null, sortCriteria);
	}
	public SearchUserRequest(String sessionId, long userSessionId,
			long userId, String nameKeyword, String sortCriteria) {
		super(sessionId, userSessionId, userId);
		
		this.nameKeyword = nameKeyword;
		this.sortCriteria = sortCriteria;
	}

	public Result<?, ?> createResult(SearchUserResult data, Exception ex, Status status){
		SearchUserCall call = new SearchUserCall(this);
		populateResult(call, data, ex, status);
		return call;
	}
	
	/**
	 * Changes only later searches, because the keyword is read inside searchUser.
	 */
	public void setNameKeyword(String nameKeyword) {
		this.nameKeyword = nameKeyword;
	}
	
	@Override
	public SearchUserResult getData() {
		return this.searchUser();
	}

	@Override
	public Class<SearchUserResult> getDataClass() {
		return SearchUserResult.class;
	}

	@Override
	public TaskEvent<?,?> getEvent() {
		return new SearchUserLoader(this);
	}

    public String getNameKeyword() {
		return nameKeyword;
	}

    /**
     * Blocks until the service returns and catches nothing, so a failed call throws to the caller.
     */
    public SearchUserResult searchUser() {
		MidasService midasService = this.getService();
		
		// Unlike the collection and favorites searches, this parameter type takes the user session
		// id, user id and session id in its constructor, and the same two ids are also passed to
		// setUid and setUsid on the next lines.
		MidasSearchUserRequestParameters requestParam = new MidasSearchUserRequestParameters(this.getUserSessionId(), this.getUserId(), this.getSessionId());
		requestParam.setUid(this.getUserId());
		requestParam.setUsid(this.getUserSessionId());
		requestParam.setNc(nameKeyword);
		requestParam.setSc(sortCriteria);
		
		MidasSearchUserResponseParameters response = midasService.searchUser(requestParam);

		SearchUserResult result = new SearchUserResult();
		result.setResponse(response);
		return result;
    }

}
