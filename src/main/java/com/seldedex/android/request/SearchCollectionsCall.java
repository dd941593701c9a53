/*
 * Result typed by SearchCollectionsRequest and SearchCollectionsResult that keeps a final
 * reference to the request that produced it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class SearchCollectionsCall extends Result<SearchCollectionsRequest, SearchCollectionsResult> {

	final SearchCollectionsRequest request;
	public SearchCollectionsCall(SearchCollectionsRequest request) {
		this.request = request;
	}

}
