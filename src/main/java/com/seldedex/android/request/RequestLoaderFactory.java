package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

/**
 * Task event typed to AddTagToPostRequest and AddTagToPostResponse. It holds the request it was
 * built from.
 */
public class RequestLoaderFactory extends TaskEvent<AddTagToPostRequest, AddTagToPostResponse> {

	final AddTagToPostRequest loader;
	
	public RequestLoaderFactory(AddTagToPostRequest loader) {
		this.loader = loader;
	}
}
