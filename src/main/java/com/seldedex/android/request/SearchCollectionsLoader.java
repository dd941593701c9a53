/*
 * Task event for a collection search; SearchCollectionsRequest.getEvent builds one that holds that
 * request in a final field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class SearchCollectionsLoader extends TaskEvent<SearchCollectionsRequest, SearchCollectionsResult> {

	final SearchCollectionsRequest request;
	public SearchCollectionsLoader(SearchCollectionsRequest request) {
		this.request = request;
	}

}
