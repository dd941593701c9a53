/*
 * Result typed by SearchUserRequest and SearchUserResult that keeps the request that produced it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class SearchUserCall extends Result<SearchUserRequest, SearchUserResult> {

	final SearchUserRequest request;
	public SearchUserCall(SearchUserRequest request) {
		this.request = request;
	}

}
