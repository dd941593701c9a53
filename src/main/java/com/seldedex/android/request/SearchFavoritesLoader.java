/*
 * Task event for a favorites search; SearchFavoritesRequest.getEvent builds one that holds that
 * request in a final field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class SearchFavoritesLoader extends TaskEvent<SearchFavoritesRequest, SearchFavoritesResult> {

	final SearchFavoritesRequest request;
	public SearchFavoritesLoader(SearchFavoritesRequest request) {
		this.request = request;
	}

}
