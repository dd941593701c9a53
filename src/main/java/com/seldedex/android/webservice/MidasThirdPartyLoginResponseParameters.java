/*
 * Response whose user record Gson binds from the JSON key Data.
 */
package com.seldedex.android.webservice;

public class MidasThirdPartyLoginResponseParameters extends MidasResponseParametersBase {
    private MidasUserData Data;

    public MidasUserData getUserData() {
        return Data;
    }
}
