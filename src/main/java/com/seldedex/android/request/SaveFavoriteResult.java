/*
 * Holds the Midas save-favorite response and also hands it out through getResponseBase, so code
 * that only knows ServiceResponse can still read it.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasResponseParametersBase;
import com.seldedex.android.webservice.MidasSaveFavoriteResponseParameters;

public class SaveFavoriteResult extends ServiceResponse {
	private MidasSaveFavoriteResponseParameters response;

	public MidasSaveFavoriteResponseParameters getResponse() {
		return response;
	}

	public void setResponse(
			MidasSaveFavoriteResponseParameters response) {
		this.response = response;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		// Returns null until setResponse has been called.
		return this.getResponse();
	}
}
