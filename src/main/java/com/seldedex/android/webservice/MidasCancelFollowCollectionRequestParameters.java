/*
 * Signed parameters for the "collections/unfollow" action; the token is passed to the
 * authenticated base for signing in prepare.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasCancelFollowCollectionRequestParameters extends MidasAuthRequestParametersBase {

	/**
	 * cid, csid, cuid and cusid are all MidasParam longs that stay 0 until their setters are
	 * called.
	 */
	@MidasParam
	private long cid;

	@MidasParam
	private long csid;

	@MidasParam
	private long cuid;

	@MidasParam
	private long cusid;

	public MidasCancelFollowCollectionRequestParameters(final String token)
	{
		super(token);
	}

	@Override
	public String getAction() {
		return "collections/unfollow";
	}

	public long getCid() {
		return cid;
	}

	public long getCsid() {
		return csid;
	}

	public long getCuid() {
		return cuid;
	}

	public long getCusid() {
		return cusid;
	}

	public void setCid(long value) {
		cid = value;
	}

	public void setCsid(long value) {
		csid = value;
	}

	public void setCuid(long value) {
		cuid = value;
	}

	public void setCusid(long value) {
		cusid = value;
	}

}
