/*
 * Keeps a task's listeners in insertion order, ignoring duplicates, and fills a Result with this
 * task and its data, exception and status.
 */
package com.zenrobex.android.common.task;

import java.util.LinkedHashSet;

/**
 * 
 * Base class for task
 * 
 */
public abstract class AbstractTask<T> implements Task<T> {
	private LinkedHashSet<TaskListener> listeners = new LinkedHashSet<TaskListener>();

	@Override
	public <CL extends TaskListener> Iterable<CL> getListeners() {
		// Hands out the set itself, so adding a listener during iteration throws
		// ConcurrentModificationException.
		return (Iterable<CL>) listeners;
	}

	@Override
	public <CL extends TaskListener<R, T>,R extends Task<T>> void addListener(CL listener) {
		listeners.add(listener);
	}

	protected <R extends AbstractTask<T>> void populateResult(Result<R, T> result, T data, Exception e, Status status) {
		((Result) result).setTask((Task) this);
		result.setData(data);
		result.setException(e);
		result.setStatus(status);
	}
}
