package com.zenrobex.android.common.loading;

@a.a.d
public class ImageDefaults {
	/**
	 * Public no-argument constructor; the class holds no state.
	 */
	@a.a.a_2
	public ImageDefaults() {
	}
}
