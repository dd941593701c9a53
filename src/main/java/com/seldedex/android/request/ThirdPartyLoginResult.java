/*
 * Holds the parsed third-party login response and also hands it out through getResponseBase, so
 * code that only knows ServiceResponse can still read it.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasResponseParametersBase;
import com.seldedex.android.webservice.MidasThirdPartyLoginResponseParameters;

public class ThirdPartyLoginResult extends ServiceResponse {
	private MidasThirdPartyLoginResponseParameters response;

	public MidasThirdPartyLoginResponseParameters getResponse() {
		return response;
	}

	public void setResponse(MidasThirdPartyLoginResponseParameters response) {
		this.response = response;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		// Returns null until setResponse has been called, and also after parsing null JSON.
		return this.getResponse();
	}
}
