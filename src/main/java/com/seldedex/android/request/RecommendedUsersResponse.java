/*
 * Holds the reply parameters from getRecommendedUsers. getResponseBase returns the same object as
 * MidasResponseParametersBase, and it is null until setResponse has been called.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetRecommendedUsersResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class RecommendedUsersResponse extends ServiceResponse {

	private MidasGetRecommendedUsersResponseParameters response;

	public MidasGetRecommendedUsersResponseParameters getResponse() {
		return response;
	}

	public void setResponse(MidasGetRecommendedUsersResponseParameters response) {
		this.response = response;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		return getResponse();
	}

}
