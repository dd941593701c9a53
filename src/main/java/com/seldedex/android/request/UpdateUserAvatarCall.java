/*
 * Result typed by UpdateUserAvatarRequest and UpdateUserAvatarResult that keeps a final reference
 * to the request that produced it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class UpdateUserAvatarCall extends Result<UpdateUserAvatarRequest, UpdateUserAvatarResult> {

	final UpdateUserAvatarRequest request;
	public UpdateUserAvatarCall(UpdateUserAvatarRequest request) {
		this.request = request;
	}

}
