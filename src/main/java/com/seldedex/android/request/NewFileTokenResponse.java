/*
 * Holds the reply parameters from getNewFileToken. getResponseBase returns that same object as
 * MidasResponseParametersBase, and it is null until setResponse has been called.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetNewFileTokenResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class NewFileTokenResponse extends ServiceResponse {

	private MidasGetNewFileTokenResponseParameters response;

	public MidasGetNewFileTokenResponseParameters getResponse() {
		return response;
	}

	public void setResponse(MidasGetNewFileTokenResponseParameters response) {
		this.response = response;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		return getResponse();
	}

}
