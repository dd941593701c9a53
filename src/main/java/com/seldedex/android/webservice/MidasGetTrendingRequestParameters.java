/*
 * Request for the trending action, built with an auth token for the base class and four MidasParam
 * fields: the Strings ctid and nc and the ints fgn and vip.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetTrendingRequestParameters extends
		MidasAuthRequestParametersBase {
	public MidasGetTrendingRequestParameters(String aAuthToken) {
		super(aAuthToken);
	}

	@MidasParam
	private String ctid;
	/**
	 * fgn and vip are ints and read 0 until their setters are called, while ctid and nc stay null.
	 */
	@MidasParam
	private int fgn;
	@MidasParam
	private String nc;
	@MidasParam
	private int vip;

	public String getAction() {
		return "trending"; 
	}

	public String getCtid() {
		return ctid;
	}

	public int getFgn() {
		return fgn;
	}

	public String getNc() {
		return nc;
	}

	public int getVip() {
		return vip;
	}

	public void setCtid(String aCtid) {
		ctid = aCtid;
	}

	public void setFgn(int aFgn) {
		fgn = aFgn;
	}

	public void setNc(String aNc) {
		nc = aNc;
	}

	public void setVip(int aVip) {
		vip = aVip;
	}

}
