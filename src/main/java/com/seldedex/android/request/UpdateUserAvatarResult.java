/*
 * Holds the Midas avatar-update response and also hands it out through getResponseBase, so code
 * that only knows ServiceResponse can still read it.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasResponseParametersBase;
import com.seldedex.android.webservice.MidasUpdateUserAvatarResponseParameters;

public class UpdateUserAvatarResult extends ServiceResponse {
    private MidasUpdateUserAvatarResponseParameters response;

	public MidasUpdateUserAvatarResponseParameters getResponse() {
		return response;
	}

	public void setResponse(
			MidasUpdateUserAvatarResponseParameters response) {
		this.response = response;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		// Returns null until setResponse has been called.
		return this.getResponse();
	}
}
