/*
 * Carries the user-by-id service reply; getResponseBase returns the object given to setUserById,
 * or null if it was never set.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetUserByIdResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class UserByIdResponse extends ServiceResponse {

	private MidasGetUserByIdResponseParameters userById;

	public MidasGetUserByIdResponseParameters getUserById() {
		return userById;
	}

	public void setUserById(MidasGetUserByIdResponseParameters result) {
		this.userById = result;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		return getUserById();
	}
}
