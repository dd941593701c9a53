package com.seldedex.android.activity;

class HeaderInterceptorFactory extends org.d.tls.FrameTransformer {
	final BrowseProductActivity activity;

	HeaderInterceptorFactory(final BrowseProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public org.net.protocol.frame.Frame transform(final org.net.protocol.frame.Frame frame) {
		// Wraps every frame passed to transform in a RequestedWithInterceptor.
		return new RequestedWithInterceptor(this, frame);
	}
}
