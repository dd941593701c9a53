/*
 * Holds the Midas favorites-search response and also hands it out through getResponseBase, so code
 * that only knows ServiceResponse can still read it.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasResponseParametersBase;
import com.seldedex.android.webservice.MidasSearchFavoritesResponseParameters;

public class SearchFavoritesResult extends ServiceResponse {
    private MidasSearchFavoritesResponseParameters response;

	public MidasSearchFavoritesResponseParameters getResponse() {
		return response;
	}

	public void setResponse(
			MidasSearchFavoritesResponseParameters response) {
		this.response = response;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		// Returns null until setResponse has been called.
		return this.getResponse();
	}
}
