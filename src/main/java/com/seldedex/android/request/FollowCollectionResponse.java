/*
 * Holds the raw follow-collection reply. getResponseBase exposes that reply as the shared base
 * type for generic response handling.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasFollowCollectionResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class FollowCollectionResponse extends ServiceResponse {

    /**
     * Null until setResponse runs, so getResponseBase returns null before that.
     */
    private MidasFollowCollectionResponseParameters response;

    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getResponse();
    }

    public MidasFollowCollectionResponseParameters getResponse() {
        return response;
    }

    public void setResponse(MidasFollowCollectionResponseParameters response) {
        this.response = response;
    }

}
