/*
 * Holds the raw alerts reply. getResponseBase exposes that reply as the shared base type for
 * generic response handling.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetAlertsResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class GetAlertsResponse extends ServiceResponse {

    /**
     * Null until setResponse runs.
     */
    private MidasGetAlertsResponseParameters response;

    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getResponse();
    }

    public MidasGetAlertsResponseParameters getResponse() {
        return response;
    }

    public void setResponse(MidasGetAlertsResponseParameters response) {
        this.response = response;
    }

}
