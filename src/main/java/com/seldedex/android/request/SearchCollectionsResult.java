/*
 * Holds the Midas collection-search response and also hands it out through getResponseBase, so
 * code that only knows ServiceResponse can still read it.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasResponseParametersBase;
import com.seldedex.android.webservice.MidasSearchCollectionsResponseParameters;

public class SearchCollectionsResult extends ServiceResponse {
    private MidasSearchCollectionsResponseParameters response;

	public MidasSearchCollectionsResponseParameters getResponse() {
		return response;
	}

	public void setResponse(
			MidasSearchCollectionsResponseParameters response) {
		this.response = response;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		// Returns null until setResponse has been called.
		return this.getResponse();
	}
}
