/*
 * Unsigned parameters for the "login" action, with no token; getUserName and setUserName map to
 * the use field, and the password accessors map to usp.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasAppInternalLoginRequestParameters extends MidasRequestParametersBase {

	@MidasParam
	private String use;

	@MidasParam
	private String usp;

	@Override
	public String getAction() {
		return "login";
	}

	public String getUserName() {
		return use;
	}

	public String getUserPassword() {
		return usp;
	}

	public void setUserName(String v) {
		use = v;
	}

	public void setUserPassword(String v) {
		usp = v;
	}

}
