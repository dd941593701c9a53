/*
 * A result typed to a NewFileTokenLoader and its response, keeping the loader that created it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class NewFileTokenCall extends Result<NewFileTokenLoader, NewFileTokenResponse> {

	final NewFileTokenLoader loader;

	public NewFileTokenCall(NewFileTokenLoader loader) {
		this.loader = loader;
	}

}
