/*
 * Carries the favorites service reply so ServiceResponse handling can read it; getResponseBase
 * returns what setUserFavorites stored, or null before setUserFavorites is called.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetUserFavoritesResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class UserFavoritesResponse extends ServiceResponse {

	private MidasGetUserFavoritesResponseParameters userFavorites;

	public MidasGetUserFavoritesResponseParameters getUserFavorites() {
		return userFavorites;
	}

	public void setUserFavorites(MidasGetUserFavoritesResponseParameters result) {
		this.userFavorites = result;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		return getUserFavorites();
	}
}
