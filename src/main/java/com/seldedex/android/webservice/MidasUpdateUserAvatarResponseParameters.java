/*
 * Response for the avatar update; Gson fills Data from the reply's JSON key of the same name.
 */
package com.seldedex.android.webservice;

public class MidasUpdateUserAvatarResponseParameters extends MidasResponseParametersBase {
    private MidasUserData Data;

    public MidasUserData getData() {
        return Data;
    }

    public void setData(MidasUserData data) {
        this.Data = data;
    }
}
