/*
 * A task event typed to a NewFileTokenLoader and its response, built by that loader's getEvent.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class NewFileTokenFactory extends TaskEvent<NewFileTokenLoader, NewFileTokenResponse> {

	final NewFileTokenLoader loader;

	public NewFileTokenFactory(NewFileTokenLoader loader) {
		this.loader = loader;
	}

}
