/*
 * Holds the reply parameters from getParsingRules. getResponseBase returns the same object as
 * MidasResponseParametersBase, and it is null until setResponse has been called.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetParsingRulesResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class ParsingRulesResponse extends ServiceResponse {

	private MidasGetParsingRulesResponseParameters response;

	public MidasGetParsingRulesResponseParameters getResponse() {
		return response;
	}

	public void setResponse(MidasGetParsingRulesResponseParameters response) {
		this.response = response;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		return getResponse();
	}

}
