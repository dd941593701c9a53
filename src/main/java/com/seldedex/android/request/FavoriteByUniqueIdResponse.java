/*
 * Holds the GetFavoriteByUniqueId reply parameters. getResponseBase hands back that same object as
 * MidasResponseParametersBase, and it is null until setResponse has been called.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetFavoriteByUniqueIdResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class FavoriteByUniqueIdResponse extends ServiceResponse {

	private MidasGetFavoriteByUniqueIdResponseParameters response;

	public MidasGetFavoriteByUniqueIdResponseParameters getResponse() {
		return response;
	}

	public void setResponse(MidasGetFavoriteByUniqueIdResponseParameters response) {
		this.response = response;
	}
	
	@Override
	public MidasResponseParametersBase getResponseBase() {
		return getResponse();
	}


}
