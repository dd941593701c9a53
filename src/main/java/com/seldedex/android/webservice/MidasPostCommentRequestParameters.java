/*
 * Request for the comments/create action, carrying six MidasParam fields: longs quid, qusid and
 * ipid, an int ctor, and Strings ieid and cct. Each has a plain getter and setter with no
 * validation, so the fields hold whatever the caller sets, and unset ones keep Java defaults (0
 * for numbers, null for Strings). The constructor only forwards the auth token to
 * MidasAuthRequestParametersBase.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasPostCommentRequestParameters extends MidasAuthRequestParametersBase {
    @MidasParam
    private long quid;
    @MidasParam
    private long qusid;
    @MidasParam
    private int ctor;
    @MidasParam
    private String ieid;
    @MidasParam
    private long ipid;
    @MidasParam
    private String cct;

    public MidasPostCommentRequestParameters(String authToken) {
        super(authToken);
    }

    public long getQuid() {
        return quid;
    }

    public long getQusid() {
        return qusid;
    }

    public int getCtor() {
        return ctor;
    }

    public String getIeid() {
        return ieid;
    }

    public long getIpid() {
        return ipid;
    }

    public String getCct() {
        return cct;
    }

    public void setQuid(long quid) {
        this.quid = quid;
    }

    public void setQusid(long qusid) {
        this.qusid = qusid;
    }

    public void setCtor(int ctor) {
        this.ctor = ctor;
    }

    public void setIeid(String ieid) {
        this.ieid = ieid;
    }

    public void setIpid(long ipid) {
        this.ipid = ipid;
    }

    public void setCct(String cct) {
        this.cct = cct;
    }

	@Override
	public String getAction() {
		return "comments/create";
	}
}
