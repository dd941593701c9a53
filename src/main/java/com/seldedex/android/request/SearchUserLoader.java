/*
 * Task event for a user search; SearchUserRequest.getEvent builds one that holds that request.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class SearchUserLoader extends TaskEvent<SearchUserRequest, SearchUserResult> {

	final SearchUserRequest request;
	public SearchUserLoader(SearchUserRequest request) {
		this.request = request;
	}

}
