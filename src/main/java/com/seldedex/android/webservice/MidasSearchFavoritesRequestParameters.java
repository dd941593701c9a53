/*
 * Request for the favorites/search action with Strings sc and nc and an int ish, all MidasParam
 * fields. ish stays 0 and the Strings stay null until their setters run, and the constructor
 * forwards only the auth token to MidasAuthRequestParametersBase.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasSearchFavoritesRequestParameters extends MidasAuthRequestParametersBase {
    @MidasParam
    private String sc;
    @MidasParam
    private int ish;
    @MidasParam
    private String nc;

    public MidasSearchFavoritesRequestParameters(String authToken) {
        super(authToken);
    }

    public String getSc() {
        return sc;
    }

    public int getIsh() {
        return ish;
    }

    public String getNc() {
        return nc;
    }


    public void setSc(String sc) {
        this.sc = sc;
    }

    public void setIsh(int ish) {
        this.ish = ish;
    }

    public void setNc(String nc) {
        this.nc = nc;
    }

	@Override
	public String getAction() {
		return "favorites/search";
	}
}
