/*
 * Holds the reply parameters from GetFavoriteById. getResponseBase returns the same object typed
 * as MidasResponseParametersBase, and it is null until setResponse has been called.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetFavoriteByIdResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class FavoriteByIdResponse extends ServiceResponse {

	private MidasGetFavoriteByIdResponseParameters response;

	public MidasGetFavoriteByIdResponseParameters getResponse() {
		return response;
	}

	public void setResponse(MidasGetFavoriteByIdResponseParameters response) {
		this.response = response;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		return getResponse();
	}

}
