package com.zenrobex.android.common.task;

/**
 * 
 * Generic task listener interface
 * 
 */
public interface TaskListener<C extends Task<R>, R> {
	<E extends Result<C, R>> void onResult(E result);
	
	<E extends TaskEvent<C, R>> void onEvent(E event);
}
