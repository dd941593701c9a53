/*
 * Request parameters for the favorites/getbyuniqueid action. The auth token goes to the base
 * constructor, and three String fields marked with MidasParam (iuid, quid and qusid) are set
 * through setters.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetFavoriteByUniqueIdRequestParameters extends
		MidasAuthRequestParametersBase {

	public MidasGetFavoriteByUniqueIdRequestParameters(String aAuthToken) {
		super(aAuthToken);
	}

	/**
	 * All three fields are Strings and default to null until set.
	 */
	@MidasParam
	private String iuid;
	@MidasParam
	private String quid;
	@MidasParam
	private String qusid;

	public String getAction() {
		return "favorites/getbyuniqueid";
	}

	public String getIuid() {
		return iuid;
	}

	public String getQuid() {
		return quid;
	}

	public String getQusid() {
		return qusid;
	}

	public void setIuid(String aIuid) {
		iuid = aIuid;
	}

	public void setQuid(String aQuid) {
		quid = aQuid;
	}

	public void setQusid(String aQusid) {
		qusid = aQusid;
	}
}
