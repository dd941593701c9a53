/*
 * Result type for the sign-up task; the final owner field keeps the task that produced this call.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class AppInternalSignUpCall extends Result<AppInternalSignUpTask, AppInternalSignUpResult>
{
	final AppInternalSignUpTask owner;
	
	public AppInternalSignUpCall(AppInternalSignUpTask task)
	{
		super();
		owner=task;
	}
}
