/*
 * Holds the raw follow-user reply. getResponseBase exposes that reply as the shared base type for
 * generic response handling.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasFollowUserResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class FollowUserResponse extends ServiceResponse {

    /**
     * Null until setResponse runs.
     */
    private MidasFollowUserResponseParameters response;

    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getResponse();
    }

    public MidasFollowUserResponseParameters getResponse() {
        return response;
    }

    public void setResponse(MidasFollowUserResponseParameters response) {
        this.response = response;
    }

}
