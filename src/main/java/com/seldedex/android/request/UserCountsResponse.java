/*
 * Carries the user-counts service reply so ServiceResponse handling can read it; getResponseBase
 * returns what setUserCounts stored, or null before that.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetUserCountsResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class UserCountsResponse extends ServiceResponse {

	private MidasGetUserCountsResponseParameters userCounts;

	public MidasGetUserCountsResponseParameters getUserCounts() {
		return userCounts;
	}

	public void setUserCounts(MidasGetUserCountsResponseParameters result) {
		this.userCounts = result;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		return getUserCounts();
	}
}
