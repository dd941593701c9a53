/*
 * Request for the collections/users action, carrying four long fields (cid, cuid, csid, cusid) and
 * a String nc, each marked with MidasParam and set through plain setters. The object is built from
 * an auth token passed to MidasAuthRequestParametersBase. Unset longs stay 0 and nc stays null,
 * because nothing here assigns defaults.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetUsersFollowingCollectionRequestParameters extends MidasAuthRequestParametersBase {
    @MidasParam
    private long cid;
    @MidasParam
    private long cuid;
    @MidasParam
    private long csid;
    @MidasParam
    private long cusid;
    @MidasParam
    private String nc;

    /**
     * The token goes only to the superclass; no field in this class stores it.
     */
    public MidasGetUsersFollowingCollectionRequestParameters(String authToken) {
        super(authToken);
    }

    public long getCid() {
        return cid;
    }

    public long getCuid() {
        return cuid;
    }

    public long getCsid() {
        return csid;
    }

    public long getCusid() {
        return cusid;
    }

    public String getNc() {
        return nc;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setCuid(long cuid) {
        this.cuid = cuid;
    }

    public void setCsid(long csid) {
        this.csid = csid;
    }

    public void setCusid(long cusid) {
        this.cusid = cusid;
    }

    public void setNc(String nc) {
        this.nc = nc;
    }

	@Override
	public String getAction() {
		return "collections/users";
	}
}
