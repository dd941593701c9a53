/*
 * Request parameters for the favorites/getbyid action. The auth token goes to the base
 * constructor, and the four fields marked with MidasParam are filled through plain setters.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetFavoriteByIdRequestParameters extends
		MidasAuthRequestParametersBase {

	public MidasGetFavoriteByIdRequestParameters(String aAuthToken) {
		super(aAuthToken);
	}
	
	@MidasParam
	private String ieid;
	/**
	 * ipid is a long, so an unset value reads as 0 rather than null.
	 */
	@MidasParam
	private long ipid;
	@MidasParam
	private String quid;
	@MidasParam
	private String qusid;

	public String getAction() {
		return "favorites/getbyid"; 
	}

	public String getIeid() {
		return ieid;
	}

	public long getIpid() {
		return ipid;
	}

	public String getQuid() {
		return quid;
	}

	public String getQusid() {
		return qusid;
	}

	public void setIeid(String aIeid) {
		ieid = aIeid;
	}

	public void setIpid(long aIpid) {
		ipid = aIpid;
	}

	public void setQuid(String aQuid) {
		quid = aQuid;
	}

	public void setQusid(String aQusid) {
		qusid = aQusid;
	}

}
