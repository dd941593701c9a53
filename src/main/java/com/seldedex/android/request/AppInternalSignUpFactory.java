/*
 * Task event for the sign-up task; AppInternalSignUpTask.getEvent makes a new one holding that
 * task on every call.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class AppInternalSignUpFactory extends TaskEvent<AppInternalSignUpTask, AppInternalSignUpResult>
{
	final AppInternalSignUpTask owner;
	
	public AppInternalSignUpFactory(AppInternalSignUpTask task)
	{
		super();
		owner=task;
	}
}
