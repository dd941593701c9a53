/*
 * Request for the trending/show action, carrying three MidasParam fields (ckw, nc and tst) plus
 * the auth token passed to the base class.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetShowRequestParameters extends
		MidasAuthRequestParametersBase {
	
	public MidasGetShowRequestParameters(String aAuthToken) {
		super(aAuthToken);
	}

	@MidasParam
	private String ckw;
	@MidasParam
	private String nc;
	/**
	 * tst is an int, so it defaults to 0, whereas ckw and nc default to null.
	 */
	@MidasParam
	private int tst;
	public String getAction() {
		return "trending/show"; 
	}

	public String getCkw() {
		return ckw;
	}

	public String getNc() {
		return nc;
	}

	public int getTst() {
		return tst;
	}

	public void setCkw(String aCkw) {
		ckw = aCkw;
	}

	public void setNc(String aNc) {
		nc = aNc;
	}

	public void setTst(int aTst) {
		tst = aTst;
	}
}
