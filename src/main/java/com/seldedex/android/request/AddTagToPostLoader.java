/*
 * Wraps an AddTagToPostRequest in a task event typed to that request and its AddTagToPostResponse.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class AddTagToPostLoader extends TaskEvent<AddTagToPostRequest, AddTagToPostResponse> {

	final AddTagToPostRequest request;
	
	public AddTagToPostLoader(AddTagToPostRequest request) {
		this.request = request;
	}
}
