/*
 * Carries the favorites-in-collection service reply so ServiceResponse handling can read it
 * through getResponseBase, which returns what setUserFavoritesInCollection stored, or null before
 * any call.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetUserFavoritesInCollectionResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class UserFavoritesInCollectionResponse extends ServiceResponse {

	/**
	 * Each setter call replaces the stored reference; the setter does not copy the object.
	 */
	private MidasGetUserFavoritesInCollectionResponseParameters userFavoritesInCollection;

	public MidasGetUserFavoritesInCollectionResponseParameters getUserFavoritesInCollection() {
		return userFavoritesInCollection;
	}

	public void setUserFavoritesInCollection(MidasGetUserFavoritesInCollectionResponseParameters result) {
		this.userFavoritesInCollection = result;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		return getUserFavoritesInCollection();
	}
}
