/*
 * Carries the favorite-collections service reply so ServiceResponse handling can read it through
 * getResponseBase, which returns the object stored by setUserFavoriteCollections, or null if
 * nothing was stored.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetUserFavoriteCollectionsResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class UserFavoriteCollectionsResponse extends ServiceResponse {

	/**
	 * Each setter call replaces this reference; the setter does not copy the object.
	 */
	private MidasGetUserFavoriteCollectionsResponseParameters userFavoriteCollections;

	public MidasGetUserFavoriteCollectionsResponseParameters getUserFavoriteCollections() {
		return userFavoriteCollections;
	}

	public void setUserFavoriteCollections(MidasGetUserFavoriteCollectionsResponseParameters result) {
		this.userFavoriteCollections = result;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		return getUserFavoriteCollections();
	}
}
