/*
 * Runs a task in two phases. First it announces the task's event to the task's own listeners and
 * then to the event bus. Next it submits a NetworkRequest to Robospice together with a
 * ResultListener, which reports the outcome along the same path and clears the pending flag set
 * here.
 */
package com.zenrobex.android.common.task;

import android.content.Context;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.request.SpiceRequest;

import de.greenrobot.event.EventBus;

/**
 * 
 * This is a spice request based manager
 * 
 */
public class SpiceRequestManager implements RequestManager {

	private SpiceManager spiceManager;
	private SpiceRequest currentRequest;
	boolean pending = false;
	EventBus eventBus;

	public SpiceRequestManager(SpiceManager spiceManager, EventBus eventBus) {
		this.spiceManager = spiceManager;
		this.eventBus = eventBus;
	}

	@Override
	public void stop() {
		// Stopping is requested only of a manager that has started.
		if (spiceManager.isStarted()) {
			spiceManager.shouldStop();
		}
	}

	@Override
	public void start(Context context) {
		spiceManager.start(context);
	}

	@Override
	public <T> void execute(Task<T> task) {
		TaskEvent<?,?> taskEvent = task.getEvent();
		
		for (TaskListener listener : task.getListeners()) {
			listener.onEvent(taskEvent);
		}
		
		eventBus.post(taskEvent);

		NetworkRequest request = new NetworkRequest(this, task.getDataClass(), task);

		spiceManager.execute(request, new ResultListener(this, task));

		currentRequest = request;

		pending = true;
	}

}
