package com.seldedex.android.activity;

class HeaderInterceptorFactory extends org.d.a.c.a.g {
	final BrowseProductActivity activity;

	HeaderInterceptorFactory(final BrowseProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public org.d.a.a.g a(final org.d.a.a.g frame) {
		// Wraps every frame passed to a in a RequestedWithInterceptor.
		return new RequestedWithInterceptor(this, frame);
	}
}
