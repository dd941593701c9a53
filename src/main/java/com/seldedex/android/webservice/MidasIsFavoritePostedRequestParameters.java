/*
 * Request for the favorites/isItemPosted action with two String MidasParam fields, ieid and ipid,
 * both null until set; the auth token goes to MidasAuthRequestParametersBase.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasIsFavoritePostedRequestParameters extends MidasAuthRequestParametersBase {
    @MidasParam
	private String ieid;
    @MidasParam
	private String ipid;

    public MidasIsFavoritePostedRequestParameters(String authToken) {
        super(authToken);
    }

	public String getIeid() {
		return ieid;
	}
	public String getIpid() {
		return ipid;
	}

	public void setIeid(String ieid) {
		this.ieid = ieid;
	}
	public void setIpid(String ipid) {
		this.ipid = ipid;
	}

	/**
	 * The action string is fixed and does not depend on any field value.
	 */
	@Override
	public String getAction() {
		return "favorites/isItemPosted";
	}
}
