/*
 * Request for the friendships/isFollower action with two long MidasParam fields, quid and qusid,
 * both 0 until set. It is built from an auth token handed to MidasAuthRequestParametersBase, and
 * getAction returns the same path for every instance.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasIsFollowerRequestParameters extends MidasAuthRequestParametersBase {
    @MidasParam
    private long quid;
    @MidasParam
    private long qusid;

    public MidasIsFollowerRequestParameters(String authToken) {
        super(authToken);
    }

    public long getQuid() {
        return quid;
    }

    public long getQusid() {
        return qusid;
    }

    public void setQuid(long quid) {
        this.quid = quid;
    }

    public void setQusid(long qusid) {
        this.qusid = qusid;
    }

	@Override
	public String getAction() {
		return "friendships/isFollower";
	}
}
