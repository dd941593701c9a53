/*
 * Request for users/update that sends whichever user fields are set, plus the token handled by its
 * base class.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasUpdateUserInfoRequestParameters extends MidasAuthRequestParametersBase {
    /**
     * This field is a primitive, so it is always sent; if it is never set, it goes out as 0.
     */
    @MidasParam
    private int usg;
    /**
     * The String fields are sent only when non-null, and an empty string is still sent as an empty
     * value.
     */
    @MidasParam
    private String usi;
    @MidasParam
    private String usl;
    @MidasParam
    private String usn;
    @MidasParam
    private String usul;

    public MidasUpdateUserInfoRequestParameters(String token) {
        super(token);
    }

    /**
     * bean2Map is handed only the fields, while constructUrl appends ?rt=api to this action.
     */
    @Override
    public String getAction() {
        return "users/update";
    }

    public int getUsg() {
        return usg;
    }

    public String getUsi() {
        return usi;
    }

    public String getUsl() {
        return usl;
    }

    public String getUsn() {
        return usn;
    }

    public String getUsul() {
        return usul;
    }

    public void setUsg(int usg) {
        this.usg = usg;
    }

    public void setUsi(String usi) {
        this.usi = usi;
    }

    public void setUsl(String usl) {
        this.usl = usl;
    }

    public void setUsn(String usn) {
        this.usn = usn;
    }

    public void setUsul(String usul) {
        this.usul = usul;
    }
}
