/*
 * A task event typed to a NewAlertCountLoader and its response, created by that loader's getEvent.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class NewAlertCountFactory extends TaskEvent<NewAlertCountLoader, NewAlertCountResponse> {

	final NewAlertCountLoader loader;

	public NewAlertCountFactory(NewAlertCountLoader loader) {
		this.loader = loader;
	}

}
