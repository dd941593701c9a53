/*
 * Unsigned parameters for the "users/create" action, carrying no token. The four MidasParam fields
 * use, usg, usn and usp have accessors named after them; usg is an int that reads 0 until set, and
 * the others read null.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasAppInternalSignUpRequestParameters extends MidasRequestParametersBase {

	@MidasParam
	private String use;

	@MidasParam
	private int usg;

	@MidasParam
	private String usn;

	@MidasParam
	private String usp;

	@Override
	public String getAction() {
		return "users/create";
	}

	public String getUse() {
		return use;
	}

	public int getUsg() {
		return usg;
	}

	public String getUsn() {
		return usn;
	}

	public String getUsp() {
		return usp;
	}

	public void setUse(String v) {
		use = v;
	}

	public void setUsg(int v) {
		usg = v;
	}

	public void setUsn(String v) {
		usn = v;
	}

	public void setUsp(String v) {
		usp = v;
	}

}
