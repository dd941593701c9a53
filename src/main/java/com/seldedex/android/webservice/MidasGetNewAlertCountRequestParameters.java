/*
 * Request for the alerts/getnewalertcount action. It declares no fields of its own beyond the auth
 * token passed to the base class.
 */
package com.seldedex.android.webservice;

public class MidasGetNewAlertCountRequestParameters extends
		MidasAuthRequestParametersBase {

	public MidasGetNewAlertCountRequestParameters(String aAuthToken) {
		super(aAuthToken);
	}
	@Override
	public String getAction() {
		return "alerts/getnewalertcount";
	}
}
