/*
 * Request parameters for the favorites/usercount action, with the auth token for the base class
 * and two MidasParam fields, ieid and ipid. Unlike the getbyid request, it has no quid or qusid
 * fields, and ipid reads 0 until set.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetFavoritesFollowedUserCountRequestParameters extends MidasAuthRequestParametersBase {

	public MidasGetFavoritesFollowedUserCountRequestParameters(
			String aAuthToken) {
		super(aAuthToken);
	}

	@MidasParam
	private String ieid;
	@MidasParam
	private long ipid;

	public String getAction() {
		return "favorites/usercount";
	}

	public String getIeid() {
		return ieid;
	}

	public long getIpid() {
		return ipid;
	}


	public void setIeid(String aIeid) {
		ieid = aIeid;
	}

	public void setIpid(long aIpid) {
		ipid = aIpid;
	}

}
