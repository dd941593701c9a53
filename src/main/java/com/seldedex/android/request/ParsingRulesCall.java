/*
 * A result typed to a ParsingRulesLoader and its response, keeping the loader that created it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class ParsingRulesCall extends Result<ParsingRulesLoader, ParsingRulesResponse> {

	final ParsingRulesLoader loader;

	public ParsingRulesCall(ParsingRulesLoader loader) {
		this.loader = loader;
	}

}
