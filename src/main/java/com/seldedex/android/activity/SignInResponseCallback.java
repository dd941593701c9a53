/*
 * Finishes the sign-in screen on a successful login reply; otherwise it shows the server's error
 * message or a network error. It always dismisses the progress dialog afterwards.
 */
package com.seldedex.android.activity;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.request.AppInternalLoginResult;
import com.seldedex.android.request.LoginRequest;
import com.seldedex.android.webservice.MidasErrorCode;

class SignInResponseCallback implements
		TaskListener<LoginRequest, AppInternalLoginResult> {
	final SignInActivity activity;

	SignInResponseCallback(final SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public <E extends TaskEvent<LoginRequest, AppInternalLoginResult>> void onEvent(
			final E event) {
		/* EMPTY */
	}

	@Override
	public <E extends Result<LoginRequest, AppInternalLoginResult>> void onResult(
			final E result) {
		if (result.getStatus() == Status.SUCCESS) {
			// Success needs both a completed task and a SUCCESS error code; a completed task with
			// any other code shows the server's message.
			if (result.getData().getResponse().getErrorCode() == MidasErrorCode.SUCCESS
					.getValue()) {
				// Passes the screen's join flag on to the success handler.
				activity.finishWithSuccess(activity.isJoin);
			} else {
				activity.showMessage(result.getData().getResponse()
						.getErrorMessage());
			}
		} else {
			activity.showMessage(activity
					.getString(R.string.error_unknown_network));
		}
		activity.dismissProgress();
	}
}
