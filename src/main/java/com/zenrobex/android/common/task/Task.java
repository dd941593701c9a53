/*
 * Contract for a unit of work whose getData produces the result, which createResult wraps with an
 * exception and a status for listeners.
 */
package com.zenrobex.android.common.task;

/**
 * 
 * Generic task interface
 * 
 */
public interface Task<T> {
	<CL extends TaskListener> Iterable<CL> getListeners();

	<CL extends TaskListener<R, T>,R extends Task<T>> void addListener(CL listener);

	T getData();

	Class<T> getDataClass();

	Result<?, ?> createResult(T result, Exception e, Status status);
	

	TaskEvent<?,?> getEvent();
}
