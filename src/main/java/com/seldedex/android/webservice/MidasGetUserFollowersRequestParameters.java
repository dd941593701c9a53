/*
 * Holds the request parameters for the "friendships/followers" action, passing the access token to
 * the base class and marking quid, qusid and nc with @MidasParam.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetUserFollowersRequestParameters extends MidasAuthRequestParametersBase
{
	public MidasGetUserFollowersRequestParameters(String requesterAccessToken)
	{
		super(requesterAccessToken);
	}

	/**
	 * Only this path separates the class from the friends request, which has the same fields.
	 */
	@Override
	public String getAction()
	{
		return "friendships/followers";
	}

	/**
	 * quid and qusid hold 0 and nc holds null until set.
	 */
	@MidasParam
	private long quid;
	@MidasParam
	private long qusid;
	@MidasParam
	private String nc;

	public String getNc()
	{
		return nc;
	}

	public long getQuid()
	{
		return quid;
	}

	public long getQusid()
	{
		return qusid;
	}

	public void setNc(String nc)
	{
		this.nc = nc;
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
