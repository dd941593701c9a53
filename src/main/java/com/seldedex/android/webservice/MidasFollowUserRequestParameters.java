/*
 * Carries the two @MidasParam long values fuid and fusid for the fixed "friendships/create" action
 * on an authenticated base request.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasFollowUserRequestParameters extends MidasAuthRequestParametersBase {

    /**
     * Both are primitive long, so an unset value holds 0 rather than null.
     */
    @MidasParam
    private long fuid;
    
    @MidasParam
    private long fusid;
    
    public MidasFollowUserRequestParameters(String path) {
        super(path);
    }
    
    @Override
	public String getAction() {
		return "friendships/create";
	}
    
    public long getFuid() {
        return fuid;
    }
    
    public long getFusid() {
        return fusid;
    }
    
    public void setFuid(long fuid) {
        this.fuid = fuid;
    }
    
    public void setFusid(long fusid) {
        this.fusid = fusid;
    }
}
