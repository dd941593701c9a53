/*
 * Holds the request parameters for the "favorites" action, passing the access token to the base
 * class and marking quid, qusid and nc with @MidasParam.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetUserFavoritesRequestParameters extends MidasAuthRequestParametersBase
{
	public MidasGetUserFavoritesRequestParameters(String requesterAccessToken)
	{
		super(requesterAccessToken);
	}

	/**
	 * The path returned here is what separates this class from the other requests with the same
	 * three fields.
	 */
	@Override
	public String getAction()
	{
		return "favorites";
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
