/*
 * A result typed to a NewAlertCountLoader and its response, keeping the loader that created it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class NewAlertCountCall extends Result<NewAlertCountLoader, NewAlertCountResponse> {

	final NewAlertCountLoader loader;

	public NewAlertCountCall(NewAlertCountLoader loader) {
		this.loader = loader;
	}

}
