/*
 * Holds the raw configurations reply. getResponseBase exposes that reply as the shared base type,
 * so code handling any ServiceResponse can read it generically.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetConfigurationsResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class GetConfigurationsResponse extends ServiceResponse {

    /**
     * Null until setResponse runs.
     */
    private MidasGetConfigurationsResponseParameters response;

    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getResponse();
    }

    public MidasGetConfigurationsResponseParameters getResponse() {
        return response;
    }

    public void setResponse(MidasGetConfigurationsResponseParameters response) {
        this.response = response;
    }

}
