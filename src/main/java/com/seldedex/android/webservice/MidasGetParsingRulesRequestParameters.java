/*
 * Request for config/getparsingrules. It extends MidasRequestParametersBase rather than the auth
 * base class, so no token is passed.
 */
package com.seldedex.android.webservice;

public class MidasGetParsingRulesRequestParameters extends
		MidasRequestParametersBase {

	@Override
	public String getAction() {
		return "config/getparsingrules";
	}

}
