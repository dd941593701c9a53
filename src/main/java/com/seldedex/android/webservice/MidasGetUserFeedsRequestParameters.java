/*
 * Holds the request parameters for the "feeds" action; its only @MidasParam field is nc, and it
 * has no quid or qusid.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetUserFeedsRequestParameters extends MidasAuthRequestParametersBase
{
	public MidasGetUserFeedsRequestParameters(String requesterAccessToken)
	{
		super(requesterAccessToken);
	}

	@Override
	public String getAction()
	{
		return "feeds";
	}

	/**
	 * nc stays null until setNc runs.
	 */
	@MidasParam
	private String nc;

	public String getNc()
	{
		return nc;
	}

	public void setNc(String nc)
	{
		this.nc = nc;
	}
}
