/*
 * Holds the raw comments reply. getResponseBase exposes that reply as the shared base type for
 * generic response handling.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetCommentsResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class GetCommentsResponse extends ServiceResponse {

    /**
     * Null until setResponse runs.
     */
    private MidasGetCommentsResponseParameters response;

    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getResponse();
    }

    public MidasGetCommentsResponseParameters getResponse() {
        return response;
    }

    public void setResponse(MidasGetCommentsResponseParameters response) {
        this.response = response;
    }

}
