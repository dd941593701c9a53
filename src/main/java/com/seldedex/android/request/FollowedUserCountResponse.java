/*
 * Holds the reply parameters from getFavoritesFollowedUserCount. getResponseBase returns that same
 * object as MidasResponseParametersBase, so it is null if setResponse was never called.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetFavoritesFollowedUserCountResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class FollowedUserCountResponse extends ServiceResponse {

	private MidasGetFavoritesFollowedUserCountResponseParameters response;

	public MidasGetFavoritesFollowedUserCountResponseParameters getResponse() {
		return response;
	}

	public void setResponse(MidasGetFavoritesFollowedUserCountResponseParameters response) {
		this.response = response;
	}
	
	@Override
	public MidasResponseParametersBase getResponseBase() {
		return getResponse();
	}
	
	

}
