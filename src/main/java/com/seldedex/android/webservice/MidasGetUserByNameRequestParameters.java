/*
 * Request for the users/getbyname action, with one String MidasParam field, qusn, which is null
 * until setQusn is called, plus the auth token passed to the base constructor.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetUserByNameRequestParameters extends
		MidasAuthRequestParametersBase {
	public MidasGetUserByNameRequestParameters(String aAuthToken) {
		super(aAuthToken);
	}

	@MidasParam
	private String qusn;

	public String getAction() {
		return "users/getbyname";
	}

	public String getQusn() {
		return qusn;
	}

	public void setQusn(String aQusn) {
		qusn = aQusn;
	}
}
