/*
 * Holds the request parameters for the "users/counts" action: the access token goes to the base
 * constructor, and there are two @MidasParam long fields, quid and qusid, with no nc field.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetUserCountsRequestParameters extends MidasAuthRequestParametersBase
{
	public MidasGetUserCountsRequestParameters(String requesterAccessToken)
	{
		super(requesterAccessToken);
	}

	@Override
	public String getAction()
	{
		return "users/counts";
	}

	/**
	 * Both fields stay 0 until set.
	 */
	@MidasParam
	private long quid;
	@MidasParam
	private long qusid;

	public long getQuid()
	{
		return quid;
	}

	public long getQusid()
	{
		return qusid;
	}

	public void setQuid(long quid)
	{
		this.quid = quid;
	}

	public void setQusid(long qusid)
	{
		this.qusid = qusid;
	}
}
