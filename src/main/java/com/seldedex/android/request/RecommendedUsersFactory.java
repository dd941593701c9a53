/*
 * A task event typed to a RecommendedUsersLoader and its response, created by that loader's
 * getEvent method.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class RecommendedUsersFactory extends TaskEvent<RecommendedUsersLoader, RecommendedUsersResponse> {

	final RecommendedUsersLoader loader;

	public RecommendedUsersFactory(RecommendedUsersLoader loader) {
		this.loader = loader;
	}

}
