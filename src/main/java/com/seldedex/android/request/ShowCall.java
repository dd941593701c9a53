/*
 * A result typed to a ShowLoader and its response, keeping its loader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class ShowCall extends Result<ShowLoader, ShowResponse> {

	final ShowLoader loader;

	public ShowCall(ShowLoader loader) {
		this.loader = loader;
	}

}
