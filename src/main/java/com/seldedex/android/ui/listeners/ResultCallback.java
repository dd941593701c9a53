/*
 * Receives the outcome of a handled click; BaseClickListener passes null.
 */
package com.seldedex.android.ui.listeners;

public interface ResultCallback {

	public void onResult(Object object);

}
