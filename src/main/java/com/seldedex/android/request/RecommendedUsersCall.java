/*
 * A result typed to a RecommendedUsersLoader and its response, keeping the loader that created it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class RecommendedUsersCall extends Result<RecommendedUsersLoader, RecommendedUsersResponse> {

	final RecommendedUsersLoader loader;

	public RecommendedUsersCall(RecommendedUsersLoader loader) {
		this.loader = loader;
	}

}
