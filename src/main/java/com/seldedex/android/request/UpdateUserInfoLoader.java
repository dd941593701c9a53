/*
 * Task event for a profile update; UpdateUserInfoRequest.getEvent builds one that holds that
 * request in a final field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class UpdateUserInfoLoader extends TaskEvent<UpdateUserInfoRequest, UpdateUserInfoResult> {

	final UpdateUserInfoRequest request;
	public UpdateUserInfoLoader(UpdateUserInfoRequest request) {
		this.request = request;
	}

}
