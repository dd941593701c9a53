/*
 * Signed parameters for the "friendships/destroy" action, with two MidasParam longs, fuid and
 * fusid, that default to 0, and a token passed to the authenticated base.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasCancelFollowUserRequestParameters extends MidasAuthRequestParametersBase {

	@MidasParam
	private long fuid;

	@MidasParam
	private long fusid;

	public MidasCancelFollowUserRequestParameters(final String token)
	{
		super(token);
	}

	@Override
	public String getAction() {
		return "friendships/destroy";
	}

	public long getFuid() {
		return fuid;
	}

	public long getFusid() {
		return fusid;
	}

	public void setFuid(long v) {
		fuid = v;
	}

	public void setFusid(long v) {
		fusid = v;
	}
}
