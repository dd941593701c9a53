/*
 * Task event typed by LoginRequest and AppInternalLoginResult that keeps the request it was built
 * from.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class LoginLoader extends TaskEvent<LoginRequest, AppInternalLoginResult> {
	final LoginRequest request;
	public LoginLoader(LoginRequest request) {
		this.request = request;
	}
}
