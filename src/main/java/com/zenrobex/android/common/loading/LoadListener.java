package com.zenrobex.android.common.loading;

/**
 * 
 * Simple load listener interface
 * 
 */
public interface LoadListener {
	void onStart();

	/**
	 * Receives the exception that ended the load.
	 */
	void onFailure(Exception e);
}
