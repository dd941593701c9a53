/*
 * Result typed by UpdateUserInfoRequest and UpdateUserInfoResult that keeps a final reference to
 * the request that produced it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class UpdateUserInfoCall extends Result<UpdateUserInfoRequest, UpdateUserInfoResult> {

	final UpdateUserInfoRequest request;
	public UpdateUserInfoCall(UpdateUserInfoRequest request) {
		this.request = request;
	}

}
