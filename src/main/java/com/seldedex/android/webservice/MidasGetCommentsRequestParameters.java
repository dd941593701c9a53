/*
 * Carries five @MidasParam values for the fixed "comments" action: ieid and nc as Strings, and
 * ipid, quid and qusid as longs. All of them sit on top of the authenticated base.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetCommentsRequestParameters extends MidasAuthRequestParametersBase {

	@Override
	public String getAction() {
		return "comments";
	}
	
    /**
     * The String fields default to null and the long fields to 0. An unset String is therefore
     * distinguishable from an empty one, but an unset long is not distinguishable from 0.
     */
    @MidasParam
    private String ieid;
    
    @MidasParam
    private long ipid;
    
    @MidasParam
    private String nc;
    
    @MidasParam
    private long quid;
    
    @MidasParam
    private long qusid;
    
    /**
     * The single string, named path here, goes to MidasAuthRequestParametersBase unchanged.
     */
    public MidasGetCommentsRequestParameters(String path) {
        super(path);
    }
    
    public String getIeid() {
        return ieid;
    }

    public long getIpid() {
        return ipid;
    }
    
    public String getNc() {
        return nc;
    }

    public long getQuid() {
        return quid;
    }

    public long getQusid() {
        return qusid;
    }

    public void setIeid(String ieid) {
        this.ieid = ieid;
    }

    public void setIpid(long ipid) {
        this.ipid = ipid;
    }

    public void setNc(String nc) {
        this.nc = nc;
    }

    public void setQuid(long quid) {
        this.quid = quid;
    }

    public void setQusid(long qusid) {
        this.qusid = qusid;
    }
}
