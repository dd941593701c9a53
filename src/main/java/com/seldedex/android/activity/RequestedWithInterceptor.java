package com.seldedex.android.activity;

import java.io.IOException;

class RequestedWithInterceptor implements org.d.a.a.g {
	final HeaderInterceptorFactory outer;

	private org.d.a.a.g delegate;

	public RequestedWithInterceptor(HeaderInterceptorFactory outer, org.d.a.a.g delegate) {
		this.outer = outer;
		this.delegate = delegate;
	}

	@Override
	public org.d.a.b.g a(org.d.a.b.f command) throws IOException {
		// Passes the X-Requested-With name to command.b before every delegated call.
		command.b("X-Requested-With");
		return delegate.a(command);
	}
}
