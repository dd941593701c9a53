/*
 * Holds the reply parameters from getShow. getResponseBase returns the same object as
 * MidasResponseParametersBase, null until setResponse is called.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetShowResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class ShowResponse extends ServiceResponse {

	private MidasGetShowResponseParameters response;

	public MidasGetShowResponseParameters getResponse() {
		return response;
	}

	public void setResponse(MidasGetShowResponseParameters response) {
		this.response = response;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		return getResponse();
	}

}
