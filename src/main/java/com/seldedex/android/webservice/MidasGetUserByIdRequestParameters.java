/*
 * Request for the users/getbyid action, with two long MidasParam fields, quid and qusid, and an
 * auth token for the base class. Both are long here, whereas the favorites requests declare fields
 * of the same names as String, so unset values read 0.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetUserByIdRequestParameters extends
		MidasAuthRequestParametersBase {
	public MidasGetUserByIdRequestParameters(String aAuthToken) {
		super(aAuthToken);
	}

	@MidasParam
	private long quid;
	@MidasParam
	private long qusid;

	public String getAction() {
		return "users/getbyid";
	}

	public long getQuid() {
		return quid;
	}

	public long getQusid() {
		return qusid;
	}

	public void setQuid(long aQuid) {
		quid = aQuid;
	}

	public void setQusid(long aQusid) {
		qusid = aQusid;
	}
}
