/*
 * Task event for an avatar update; UpdateUserAvatarRequest.getEvent builds one that holds that
 * request in a final field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class UpdateUserAvatarLoader extends TaskEvent<UpdateUserAvatarRequest, UpdateUserAvatarResult> {

	final UpdateUserAvatarRequest request;
	public UpdateUserAvatarLoader(UpdateUserAvatarRequest request) {
		this.request = request;
	}

}
