/*
 * Request for the collections/search action holding two String MidasParam fields, sc and nc, both
 * null until set. The getters and setters are plain, and the constructor forwards only the auth
 * token to MidasAuthRequestParametersBase.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasSearchCollectionsRequestParameters extends MidasAuthRequestParametersBase {
    @MidasParam
    private String sc;
    @MidasParam
    private String nc;

    public MidasSearchCollectionsRequestParameters(String authToken) {
        super(authToken);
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
		return "collections/search";
	}
}
