/*
 * Mutable holder pairing a task with its data, exception and status. Status starts as SUCCESS, so
 * a result whose status is never set reports success.
 */
package com.zenrobex.android.common.task;

/**
 * 
 * Generic result object
 * 
 */
public class Result<T extends Task<U>, U> {
	private T task;
	private Exception exception;
	private U data;
	private Status status = Status.SUCCESS;

	/**
	 * 
	 * @return task
	 */
	public T getTask() {
		return task;
	}
	
	public void setTask(T task) {
		this.task = task;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public void setData(U data) {
		this.data = data;
	}

	public Status getStatus() {
		return status;
	}

	public U getData() {
		return data;
	}

	public Exception getException() {
		return exception;
	}
}
