/*
 * Loads the parsing rules from the Midas service without any user or session context. getData
 * calls fetch, which sends empty request parameters to getParsingRules and wraps the reply in a
 * ParsingRulesResponse. createResult and getEvent return a call and a factory that hold this
 * loader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetParsingRulesRequestParameters;
import com.seldedex.android.webservice.MidasGetParsingRulesResponseParameters;
import com.seldedex.android.webservice.MidasService;

/**
 * Extends ServiceRequestBase rather than UserServiceRequest and declares no constructor, so it has
 * no user values to send.
 */
public class ParsingRulesLoader extends ServiceRequestBase<ParsingRulesResponse> {

	public Result<?, ?> createResult(ParsingRulesResponse response, Exception exception, Status cancelled) {
		ParsingRulesCall call = new ParsingRulesCall(this);

		populateResult(call, response, exception, cancelled);

		return call;
	}

	@Override
	public TaskEvent<?, ?> getEvent() {
		return new ParsingRulesFactory(this);
	}

	@Override
	public Class<ParsingRulesResponse> getDataClass() {
		return ParsingRulesResponse.class;
	}

	@Override
	public ParsingRulesResponse getData() {
		return fetch();
	}

	public ParsingRulesResponse fetch() {
		MidasService service = getService();
		// Unlike the other loaders, these parameters are built with no session id and nothing is
		// set on them.
		MidasGetParsingRulesRequestParameters params = new MidasGetParsingRulesRequestParameters();
		MidasGetParsingRulesResponseParameters response = service.getParsingRules(params);

		ParsingRulesResponse output = new ParsingRulesResponse();
		output.setResponse(response);
		return output;
	}

}
