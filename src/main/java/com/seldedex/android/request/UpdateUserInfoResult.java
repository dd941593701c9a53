/*
 * Holds the Midas profile-update response and also hands it out through getResponseBase, so code
 * that only knows ServiceResponse can still read it.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasResponseParametersBase;
import com.seldedex.android.webservice.MidasUpdateUserInfoResponseParameters;

public class UpdateUserInfoResult extends ServiceResponse {
    private MidasUpdateUserInfoResponseParameters response;

	public MidasUpdateUserInfoResponseParameters getResponse() {
		return response;
	}

	public void setResponse(
			MidasUpdateUserInfoResponseParameters response) {
		this.response = response;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		// Returns null until setResponse has been called.
		return this.getResponse();
	}
}
