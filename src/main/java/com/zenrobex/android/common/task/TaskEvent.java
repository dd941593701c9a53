package com.zenrobex.android.common.task;

/**
 * 
 * An event pertaining to a task
 * 
 */
public class TaskEvent<T extends Task<U>, U> {
	
}
