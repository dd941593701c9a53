/*
 * Request for the favorites/post action with twelve MidasParam fields of mixed types: Strings cct,
 * cid, ctid, icy, idc, ieid, iiu, imi and itl, longs csid and ipid, and a float ip. Each field is
 * set on its own through a setter that stores the value as given, and the constructor only hands
 * the auth token to MidasAuthRequestParametersBase. Nothing checks that any field is set, so unset
 * Strings stay null, longs stay 0 and ip stays 0.0f.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasPostFavoriteRequestParameters extends MidasAuthRequestParametersBase {
    @MidasParam
    private String cct;
    @MidasParam
    private String cid;
    @MidasParam
    private long csid;
    @MidasParam
    private String ctid;
    @MidasParam
    private String icy;
    @MidasParam
    private String idc;
    @MidasParam
    private String ieid;
    @MidasParam
    private String iiu;
    /**
     * ip is a float, so a value such as 19.99 is kept only to float precision, about seven
     * significant digits.
     */
    @MidasParam
    private float ip;
    @MidasParam
    private String imi;
    @MidasParam
    private String itl;
    @MidasParam
    private long ipid;

    public MidasPostFavoriteRequestParameters(String authToken) {
        super(authToken);
    }

	public String getCct() {
		return cct;
	}
	public String getCid() {
		return cid;
	}
	public long getCsid() {
		return csid;
	}
	public String getCtid() {
		return ctid;
	}
	public String getIcy() {
		return icy;
	}
	public String getIdc() {
		return idc;
	}
	public String getIeid() {
		return ieid;
	}
	public String getIiu() {
		return iiu;
	}
	public float getIp() {
		return ip;
	}
	public String getImi() {
		return imi;
	}
	public String getItl() {
		return itl;
	}
	public long getIpid() {
		return ipid;
	}

	public void setCct(String cct) {
		this.cct = cct;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public void setCsid(long csid) {
		this.csid = csid;
	}
	public void setCtid(String ctid) {
		this.ctid = ctid;
	}
	public void setIcy(String icy) {
		this.icy = icy;
	}
	public void setIdc(String idc) {
		this.idc = idc;
	}
	public void setIeid(String ieid) {
		this.ieid = ieid;
	}
	public void setIiu(String iiu) {
		this.iiu = iiu;
	}
	public void setIp(float ip) {
		this.ip = ip;
	}
	public void setImi(String imi) {
		this.imi = imi;
	}
	public void setItl(String itl) {
		this.itl = itl;
	}
	public void setIpid(long ipid) {
		this.ipid = ipid;
	}

	@Override
	public String getAction() {
		return "favorites/post";
	}	
}
