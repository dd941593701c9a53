/*
 * Request for the users/search action with String MidasParam fields sc and nc. Unlike most
 * requests in this document, its constructor passes uid, usid and the auth token to
 * MidasAuthRequestParametersBase.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasSearchUserRequestParameters extends MidasAuthRequestParametersBase {
    @MidasParam
    private String sc;
    @MidasParam
    private String nc;

	public MidasSearchUserRequestParameters(final long uid, final long usid, final String authToken) {
		super(uid, usid, authToken);
	}

	public String getSc() {
		return sc;
	}

	public void setSc(String sc) {
		this.sc = sc;
	}

	public String getNc() {
		return nc;
	}

	public void setNc(String nc) {
		this.nc = nc;
	}

	@Override
	public String getAction() {
		return "users/search";
	}
}
