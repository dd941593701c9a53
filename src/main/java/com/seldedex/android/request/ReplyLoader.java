package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

/**
 * Task event holding a LoginRequest, typed to produce an AppInternalLoginResult.
 */
public class ReplyLoader extends TaskEvent<LoginRequest, AppInternalLoginResult> {
	final LoginRequest request;
	public ReplyLoader(LoginRequest request) {
		this.request = request;
	}
}
