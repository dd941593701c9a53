/*
 * Request for the users/recommend action, with two MidasParam fields (the String nc and the int
 * usg) alongside the auth token given to the base constructor. usg reads 0 if never set.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetRecommendedUsersRequestParameters extends
		MidasAuthRequestParametersBase {
	@MidasParam
	private String nc;
	@MidasParam
	private int usg;

	public MidasGetRecommendedUsersRequestParameters(String aAuthToken) {
		super(aAuthToken);
	}

	public String getAction() {
		return "users/recommend"; 
	}

	public String getNc() {
		return nc;
	}

	public int getUsg() {
		return usg;
	}

	public void setNc(String aNc) {
		nc = aNc;
	}

	public void setUsg(int aUsg) {
		usg = aUsg;
	}
}
