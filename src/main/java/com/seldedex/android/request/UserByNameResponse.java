/*
 * Carries the user-by-name service reply for shared ServiceResponse handling; getResponseBase
 * returns whatever setUserByName stored, or null before setUserByName is called.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetUserByNameResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class UserByNameResponse extends ServiceResponse {

	private MidasGetUserByNameResponseParameters userByName;

	public MidasGetUserByNameResponseParameters getUserByName() {
		return userByName;
	}

	public void setUserByName(MidasGetUserByNameResponseParameters result) {
		this.userByName = result;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		return getUserByName();
	}
}
