/*
 * Holds the request parameters for the "collections/favorites" action; unlike the quid/qusid
 * requests it has four @MidasParam long fields (cid, csid, cuid and cusid) plus nc, each with a
 * plain getter and setter.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

/**
 * The suppression covers the whole class, so the compiler raises no unused-member warnings for any
 * of its fields or methods.
 */
@SuppressWarnings("unused")
public class MidasGetUserFavoritesInCollectionRequestParameters extends MidasAuthRequestParametersBase
{
	public MidasGetUserFavoritesInCollectionRequestParameters(String requesterAccessToken)
	{
		super(requesterAccessToken);
	}
	@Override
	public String getAction()
	{
		return "collections/favorites";
	}
	
	/**
	 * The four long fields hold 0 and nc holds null until their setters run.
	 */
	@MidasParam
	private long cid;
	@MidasParam
	private long csid;
	@MidasParam
	private long cuid;
	@MidasParam
	private long cusid;
	@MidasParam
	private String nc;
	
	public long getCid()
	{
		return cid;
	}
	public long getCsid()
	{
		return csid;
	}
	public long getCuid()
	{
		return cuid;
	}
	public long getCusid()
	{
		return cusid;
	}
	public String getNc()
	{
		return nc;
	}
	public void setCid(long cid)
	{
		this.cid = cid;
	}
	public void setCsid(long csid)
	{
		this.csid = csid;
	}
	public void setCuid(long cuid)
	{
		this.cuid = cuid;
	}
	public void setCusid(long cusid)
	{
		this.cusid = cusid;
	}
	public void setNc(String nc)
	{
		this.nc = nc;
	}
}
