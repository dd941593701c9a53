/*
 * Robospice request that produces its result by calling the wrapped task's getData, which
 * Robospice runs off the calling thread.
 */
package com.zenrobex.android.common.task;

import com.octo.android.robospice.request.SpiceRequest;

class NetworkRequest extends SpiceRequest {
	final SpiceRequestManager manager;
	final Task task;

	NetworkRequest(SpiceRequestManager manager, Class dataClass, Task task) {
		super(dataClass);

		this.manager = manager;
		this.task = task;
	}

	@Override
	public synchronized Object loadDataFromNetwork() {
		return task.getData();
	}
}
