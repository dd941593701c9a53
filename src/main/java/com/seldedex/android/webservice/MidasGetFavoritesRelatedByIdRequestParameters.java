/*
 * Request parameters for the favorites/getRelatedFavoritesById action. It takes an auth token for
 * the base class plus five MidasParam fields (ieid, ipid, nc, quid and qusid), each with a plain
 * getter and setter.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetFavoritesRelatedByIdRequestParameters extends
		MidasAuthRequestParametersBase {

	public MidasGetFavoritesRelatedByIdRequestParameters(
			String aAuthToken) {
		super(aAuthToken);
	}

	@MidasParam
	private String ieid;
	/**
	 * ipid is the only numeric field here, so it defaults to 0 when no setter call is made, while
	 * the four String fields default to null.
	 */
	@MidasParam
	private long ipid;
	@MidasParam
	private String nc;
	@MidasParam
	private String quid;
	@MidasParam
	private String qusid;

	public String getAction() {
		return "favorites/getRelatedFavoritesById";
	}

	public String getIeid() {
		return ieid;
	}

	public long getIpid() {
		return ipid;
	}

	public String getNc() {
		return nc;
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

	public void setNc(String aNc) {
		nc = aNc;
	}

	public void setQuid(String aQuid) {
		quid = aQuid;
	}

	public void setQusid(String aQusid) {
		qusid = aQusid;
	}

}
