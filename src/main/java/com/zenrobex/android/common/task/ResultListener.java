/*
 * Receives Robospice's outcome for one task and clears the manager's pending flag. It builds a
 * Result through the task and hands it first to each task listener, then to the manager's event
 * bus.
 */
package com.zenrobex.android.common.task;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

class ResultListener implements RequestListener {
	final SpiceRequestManager manager;
	final Task task;

	ResultListener(SpiceRequestManager manager, Task task) {
		this.manager = manager;
		this.task = task;
	}

	@Override
	public void onRequestFailure(SpiceException spiceException) {
		manager.pending = false;
		// A failure result carries the SpiceException and no data; a success result carries the
		// data and no exception.
		Result result = task.createResult(null, spiceException, Status.FAIL);
		for (Object listener : task.getListeners()) {
			((TaskListener) listener).onResult(result);
		}
		
		manager.eventBus.post(result);
	}

	@Override
	public void onRequestSuccess(Object data) {
		manager.pending = false;
		Result result = task.createResult(data, null, Status.SUCCESS);
		for (Object listener : task.getListeners()) {
			((TaskListener) listener).onResult(result);
		}
		
		manager.eventBus.post(result);
	}
}
