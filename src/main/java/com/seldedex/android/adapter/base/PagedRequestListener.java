/*
 * Turns each finished page request into adapter state. A successful response whose base carries
 * the success error code is stored on the adapter's command and applied through loadCommand. Any
 * other outcome clears the pending flag and, through handleLoadFailure, stops appending and marks
 * a retry as pending. A failed request is retried once at once without notifying the listener;
 * hasRetried is cleared again only when loadCommand applies a success.
 */
package com.seldedex.android.adapter.base;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.request.ServiceResponse;
import com.seldedex.android.webservice.MidasErrorCode;
import com.seldedex.android.webservice.MidasResponseParametersBase;
import com.octo.android.robospice.exception.RequestCancelledException;

class PagedRequestListener implements TaskListener {
	final PagedEndlessAdapter adapter;

	PagedRequestListener(PagedEndlessAdapter endlessAdapter) {
		adapter = endlessAdapter;
	}

	@Override
	public void onEvent(TaskEvent t) {

	}

	@Override
	public void onResult(Result result) {
		if (result.getStatus() == Status.SUCCESS) {
			ServiceResponse serviceResponse = (ServiceResponse) result.getData();
			MidasResponseParametersBase base = serviceResponse.getResponseBase();
			// A null response base counts as a failure and is reported with the message "?".
			if (base != null && base.getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
				adapter.command.setResponse(serviceResponse);
				adapter.loadCommand(adapter.command);
			} else {
				adapter.pendingRequest = false;
				adapter.handleLoadFailure();

				if (adapter.listener != null) {
					// The refresh flag passed is replaceOnLoad, so a failed refresh is reported as
					// one before the flag is cleared.
					adapter.listener.onError(new Exception(base == null ? "?" : base.getErrorMessage()), adapter.replaceOnLoad);
				}
				adapter.replaceOnLoad = false;
			}
		} else {
			adapter.pendingRequest = false;
			adapter.handleLoadFailure();
			// retry once if the request failed
			if (!adapter.hasRetried) {
				// handleLoadFailure has just set the retry flag, so this reloads right away.
				adapter.retryIfPending();
				adapter.hasRetried = true;
			} else {
				if (adapter.listener != null) {
					adapter.listener.onError(new Exception(adapter.getContext().getString(R.string.error_unknown_network)), adapter.replaceOnLoad);
				}
				// After a cancelled request replaceOnLoad stays set, so the next loaded page still
				// replaces the list.
				if (!(result.getException() instanceof RequestCancelledException)) {
					adapter.replaceOnLoad = false;
				}
			}
		}
	}

}
