/*
 * A task event typed to a ShowLoader and its response, created by getEvent.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class ShowFactory extends TaskEvent<ShowLoader, ShowResponse> {

	final ShowLoader loader;

	public ShowFactory(ShowLoader loader) {
		this.loader = loader;
	}

}
