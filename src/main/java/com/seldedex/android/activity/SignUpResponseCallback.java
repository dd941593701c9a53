/*
 * Handles the sign-up reply. A completed task whose response reports SUCCESS finishes the screen
 * with the join flag, and a response with another code shows its message. A failed task shows a
 * network error.
 */
package com.seldedex.android.activity;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.request.AppInternalSignUpResult;
import com.seldedex.android.request.AppInternalSignUpTask;
import com.seldedex.android.webservice.MidasAppInternalSignUpResponseParameters;
import com.seldedex.android.webservice.MidasErrorCode;

class SignUpResponseCallback implements
		TaskListener<AppInternalSignUpTask, AppInternalSignUpResult> {
	final SignInActivity activity;

	SignUpResponseCallback(final SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public <E extends TaskEvent<AppInternalSignUpTask, AppInternalSignUpResult>> void onEvent(
			final E event) {
		/* EMPTY */
	}

	@Override
	public <E extends Result<AppInternalSignUpTask, AppInternalSignUpResult>> void onResult(
			final E result) {
		if (result.getStatus() == Status.SUCCESS) {
			MidasAppInternalSignUpResponseParameters response = result
					.getData().getResponse();
			// A null response counts as a failure and shows a fixed fallback text instead of a
			// server message.
			if ((response != null)
					&& (response.getErrorCode() == MidasErrorCode.SUCCESS
							.getValue())) {
				activity.finishWithSuccess(activity.isJoin);
			} else {
				activity.showMessage((response == null) ? "未提示的错误"
						: response.getErrorMessage());
			}
		} else {
			activity.showMessage(activity
					.getString(R.string.error_unknown_network));
		}
		// Reached on every path, so the progress dialog never stays open after a reply.
		activity.dismissProgress();
	}
}
