/*
 * Request for the feedback/create action, built from uid, usid and an auth token that are passed
 * to MidasAuthRequestParametersBase. It carries eleven MidasParam fields, one per setter, and
 * which of them matter depends on the feedback type held in fbt. Every setter stores its argument
 * unchanged, and nothing checks the other fields against fbt.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasSendFeedbackRequestParameters extends MidasAuthRequestParametersBase {
    /**
     * {feedback type, 0/other, 1/content/favorite, 2/comment}
     */
    @MidasParam
    private long fbt;

    /**
     * (feedback message)
     */
    @MidasParam
    private String fbe;

    /**
     * (comment-id, if feedback type is 2)
     */
    @MidasParam
    private String fbc;

    /**
     * (favorite id, if feedback type is 1)
     */
    @MidasParam
    private int ipid;

    /**
     * (favorite externalid, if feedback type is 1)
     */
    @MidasParam
    private String ieid;

    /**
     * (comment creator user Id)
     */
    @MidasParam
    private long cuid;

    /**
     * (comment creator user's server Id)
     */
    @MidasParam
    private long cusid;

    /**
     * cid and csid stay 0 unless they are set, whatever the feedback type.
     */
    @MidasParam
    private long cid;

    @MidasParam
    private long csid;

    /**
     * fuid and fusid also default to 0, and no other field depends on them.
     */
    @MidasParam
    private long fuid;

    @MidasParam
    private long fusid;

    /**
     * Unlike most requests here, the constructor takes uid and usid as well as the token and hands
     * all three to the superclass.
     */
    public MidasSendFeedbackRequestParameters(long uid, long usid, String authToken) {
        super(uid, usid, authToken);
    }

    public long getFbt() {
        return fbt;
    }

    public void setFbt(long fbt) {
        this.fbt = fbt;
    }

    public String getFbe() {
        return fbe;
    }

    public void setFbe(String fbe) {
        this.fbe = fbe;
    }

    public String getFbc() {
        return fbc;
    }

    public void setFbc(String fbc) {
        this.fbc = fbc;
    }

    public int getIpid() {
        return ipid;
    }

    /**
     * ipid is an int in this class, so setIpid cannot take a value above Integer.MAX_VALUE, which
     * is 2147483647.
     */
    public void setIpid(int ipid) {
        this.ipid = ipid;
    }

    public String getIeid() {
        return ieid;
    }

    public void setIeid(String ieid) {
        this.ieid = ieid;
    }

    public long getCuid() {
        return cuid;
    }

    public void setCuid(long cuid) {
        this.cuid = cuid;
    }

    public long getCusid() {
        return cusid;
    }

    public void setCusid(long cusid) {
        this.cusid = cusid;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getCsid() {
        return csid;
    }

    public void setCsid(long csid) {
        this.csid = csid;
    }

    public long getFuid() {
        return fuid;
    }

    public void setFuid(long fuid) {
        this.fuid = fuid;
    }

    public long getFusid() {
        return fusid;
    }

    public void setFusid(long fusid) {
        this.fusid = fusid;
    }

	@Override
	public String getAction() {
		return "feedback/create";
	}
}
