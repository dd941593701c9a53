/*
 * Holds the Midas user-search response and also hands it out through getResponseBase, so code that
 * only knows ServiceResponse can still read it.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasResponseParametersBase;
import com.seldedex.android.webservice.MidasSearchUserResponseParameters;

public class SearchUserResult extends ServiceResponse {
    private MidasSearchUserResponseParameters response;

	public MidasSearchUserResponseParameters getResponse() {
		return response;
	}

	public void setResponse(
			MidasSearchUserResponseParameters response) {
		this.response = response;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		// Returns null until setResponse has been called.
		return this.getResponse();
	}
}
