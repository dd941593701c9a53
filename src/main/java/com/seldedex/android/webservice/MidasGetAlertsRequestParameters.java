/*
 * Holds the request parameters for the fixed "alerts" action: one @MidasParam String, nc, on top
 * of the authenticated base. nc stays null until setNc runs.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetAlertsRequestParameters extends MidasAuthRequestParametersBase {

    @MidasParam
    private String nc;
    
    public MidasGetAlertsRequestParameters(String token) {
        super(token);
    }
    
    @Override
	public String getAction() {
		return "alerts";
	}
    
    public String getNc() {
        return nc;
    }

    public void setNc(String nc) {
        this.nc = nc;
    }
    
}
