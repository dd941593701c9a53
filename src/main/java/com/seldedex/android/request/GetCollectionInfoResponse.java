/*
 * Holds the raw collection-info reply. getResponseBase exposes that reply as the shared base type,
 * so generic code can read it without the concrete class.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetCollectionInfoResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class GetCollectionInfoResponse extends ServiceResponse {

    /**
     * Null until setResponse runs.
     */
    private MidasGetCollectionInfoResponseParameters response;

    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getResponse();
    }

    public MidasGetCollectionInfoResponseParameters getResponse() {
        return response;
    }

    public void setResponse(MidasGetCollectionInfoResponseParameters response) {
        this.response = response;
    }

}
