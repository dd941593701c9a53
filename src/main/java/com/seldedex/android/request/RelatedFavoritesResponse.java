/*
 * Holds the reply parameters from GetFavoritesRelatedById. getResponseBase returns that object as
 * MidasResponseParametersBase, and it is null until setResponse has been called.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetFavoritesRelatedByIdResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class RelatedFavoritesResponse extends ServiceResponse {

	private MidasGetFavoritesRelatedByIdResponseParameters response;

	public MidasGetFavoritesRelatedByIdResponseParameters getResponse() {
		return response;
	}

	public void setResponse(MidasGetFavoritesRelatedByIdResponseParameters response) {
		this.response = response;
	}
	
	@Override
	public MidasResponseParametersBase getResponseBase() {
		return getResponse();
	}
	
	

}
