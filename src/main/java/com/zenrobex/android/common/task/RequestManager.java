package com.zenrobex.android.common.task;

import android.content.Context;

/**
 * 
 * Contract for a request manager
 * 
 */
public interface RequestManager {

	void stop();

	/**
	 * Pairs with stop; SpiceRequestManager hands this Context to SpiceManager.start.
	 */
	void start(Context context);
	
	<T> void execute(Task<T> task);
}
