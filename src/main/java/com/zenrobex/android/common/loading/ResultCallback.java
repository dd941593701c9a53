/*
 * Callback receiving either an untyped result on success or an exception.
 */
package com.zenrobex.android.common.loading;

public interface ResultCallback {
	void onSuccess(Object result);

	void onError(Exception e);
}
