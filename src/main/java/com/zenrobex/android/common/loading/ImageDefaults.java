/*
 * Empty singleton injection target with no state or behavior of its own.
 */
package com.zenrobex.android.common.loading;

@javax.inject.Singleton
public class ImageDefaults {
	@javax.inject.Inject
	public ImageDefaults() {
	}
}
