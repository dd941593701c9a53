/*
 * Base for click handlers that hold their context only weakly, so a view keeping the listener does
 * not keep an activity alive, and that report each handled click to an optional callback with a
 * null result.
 */
package com.seldedex.android.ui.listeners;

import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class BaseClickListener {

	private WeakReference<Context> contextRef;
	private ResultCallback callback;

	protected BaseClickListener(Context context) {
		this(context, null);
	}

	protected BaseClickListener(Context context, ResultCallback callback) {
		if (context == null)
			throw new IllegalArgumentException("Context cannot be null");
		this.contextRef = new WeakReference<>(context);
		this.callback = callback;
	}

	/**
	 * Returns null once the context has been garbage collected.
	 */
	protected Context getContext() {
		return contextRef.get();
	}

	protected void notifyCallback() {
		if (callback != null) {
			callback.onResult(null);
		}
	}

}
