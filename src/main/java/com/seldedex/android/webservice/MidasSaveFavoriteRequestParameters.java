/*
 * Request for the favorites/save action with seven MidasParam fields: longs vuid, vusid, ipid and
 * csid, an int ctor, and Strings ieid and cid. Each field is set on its own by a setter that
 * stores the argument unchanged, and the constructor only passes the auth token to
 * MidasAuthRequestParametersBase. Unset numbers read back as 0 and unset Strings as null.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasSaveFavoriteRequestParameters extends MidasAuthRequestParametersBase {
    @MidasParam
    private long vuid;
    @MidasParam
    private long vusid;
    @MidasParam
    private int ctor;
    @MidasParam
    private String ieid;
    @MidasParam
    private long ipid;
    @MidasParam
    private long csid;
    /**
     * cid is a String here, as in MidasPostFavoriteRequestParameters, while
     * MidasGetUsersFollowingCollectionRequestParameters keeps cid as a long.
     */
    @MidasParam
    private String cid;

    public MidasSaveFavoriteRequestParameters(String authToken) {
        super(authToken);
    }


    public long getVuid() {
        return vuid;
    }

    public long getVusid() {
        return vusid;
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

    public long getCsid() {
        return csid;
    }

    public String getCid() {
        return cid;
    }

    public void setVuid(long vuid) {
        this.vuid = vuid;
    }

    public void setVusid(long vusid) {
        this.vusid = vusid;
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

    public void setCsid(long csid) {
        this.csid = csid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    @Override
    public String getAction() {
        return "favorites/save";
    }
}
