/*
 * A task event typed to a ParsingRulesLoader and its response, created by that loader's getEvent.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class ParsingRulesFactory extends TaskEvent<ParsingRulesLoader, ParsingRulesResponse> {

	final ParsingRulesLoader loader;

	public ParsingRulesFactory(ParsingRulesLoader loader) {
		this.loader = loader;
	}

}
