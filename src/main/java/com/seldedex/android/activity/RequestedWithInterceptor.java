/*
 * Wraps a frame so that every request it gets reaches the wrapped frame with one header removed,
 * and returns that frame's response.
 */
package com.seldedex.android.activity;

import java.io.IOException;

class RequestedWithInterceptor implements org.net.protocol.frame.Frame {
	final HeaderInterceptorFactory outer;

	/**
	 * The wrapped frame that performs the actual fetch.
	 */
	private org.net.protocol.frame.Frame delegate;

	public RequestedWithInterceptor(HeaderInterceptorFactory outer, org.net.protocol.frame.Frame delegate) {
		this.outer = outer;
		this.delegate = delegate;
	}

	@Override
	public org.net.protocol.frame.Response fetchResponse(org.net.protocol.frame.Request command) throws IOException {
		// Removes the X-Requested-With header before every delegated call.
		command.deleteHeader("X-Requested-With");
		return delegate.fetchResponse(command);
	}
}
