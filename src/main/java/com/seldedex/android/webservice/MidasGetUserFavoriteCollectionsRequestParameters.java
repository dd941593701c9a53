/*
 * Holds the request parameters for the "collections/pins" action; it has the same three
 * @MidasParam fields (quid, qusid, nc) as the "collections" request and differs only in the path
 * that getAction returns.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetUserFavoriteCollectionsRequestParameters extends MidasAuthRequestParametersBase
{
	public MidasGetUserFavoriteCollectionsRequestParameters(String requesterAccessToken)
	{
		super(requesterAccessToken);
	}

	@Override
	public String getAction()
	{
		return "collections/pins";
	}

	/**
	 * quid and qusid start at 0 and nc at null until their setters run.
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
