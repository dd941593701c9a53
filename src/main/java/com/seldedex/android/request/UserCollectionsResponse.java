/*
 * Carries the user-collections service reply so shared ServiceResponse code can read it through
 * getResponseBase, which returns what setUserCollections stored, or null before then.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetUserCollectionsResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class UserCollectionsResponse extends ServiceResponse {

	private MidasGetUserCollectionsResponseParameters userCollections;

	public MidasGetUserCollectionsResponseParameters getUserCollections() {
		return userCollections;
	}

	public void setUserCollections(MidasGetUserCollectionsResponseParameters result) {
		this.userCollections = result;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		return getUserCollections();
	}
}
