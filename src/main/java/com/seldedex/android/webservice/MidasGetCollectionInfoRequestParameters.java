/*
 * Carries four @MidasParam long values, cid, csid, cuid and cusid, for the fixed
 * "collections/info" action. The class shares no type with the follow or counts requests that
 * carry the same four fields, so changes to one are not reflected in the others.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetCollectionInfoRequestParameters extends MidasAuthRequestParametersBase {

    /**
     * All four fields are primitive long, so any value not set through a setter stays 0.
     */
    @MidasParam
    private long cid;
    
    @MidasParam
    private long csid;
    
    @MidasParam
    private long cuid;
    
    @MidasParam
    private long cusid;
    
    /**
     * The token goes to MidasAuthRequestParametersBase unchanged.
     */
    public MidasGetCollectionInfoRequestParameters(String token) {
        super(token);
    }
    
    @Override
	public String getAction() {
		return "collections/info";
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
    
    public void setCid(long cid) {
        this.cid = cid;
    }
    
    public void setCsid(long csid) {
        this.csid = csid;
    }
    
    public void setCuid(long cuid) {
        this.cuid = cuid;
    }
    
    public void setCusid(long cusid) {
        this.cusid = cusid;
    }
}
