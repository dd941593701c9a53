/*
 * Result typed by SearchFavoritesRequest and SearchFavoritesResult that keeps a final reference to
 * the request that produced it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class SearchFavoritesCall extends Result<SearchFavoritesRequest, SearchFavoritesResult> {

	final SearchFavoritesRequest request;
	public SearchFavoritesCall(SearchFavoritesRequest request) {
		this.request = request;
	}

}
