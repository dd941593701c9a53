/*
 * Carries four @MidasParam long values, cid, csid, cuid and cusid, for the fixed
 * "collections/follow" action on an authenticated base request.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasFollowCollectionRequestParameters extends MidasAuthRequestParametersBase {

    /**
     * All four are primitive long, so any value left unset is sent as whatever 0 becomes, not as
     * null.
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
     * The token goes straight to MidasAuthRequestParametersBase, and nothing here checks it for
     * null or empty.
     */
    public MidasFollowCollectionRequestParameters(String token) {
        super(token);
    }
    
    @Override
	public String getAction() {
		return "collections/follow";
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
