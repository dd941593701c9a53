/*
 * Holds the raw collections-counts reply. getResponseBase exposes that reply as the shared base
 * type, so code handling any ServiceResponse can inspect it.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetCollectionsCountsResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class GetCollectionsCountsResponse extends ServiceResponse {

    /**
     * Null until setResponse runs.
     */
    private MidasGetCollectionsCountsResponseParameters response;

    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getResponse();
    }

    public MidasGetCollectionsCountsResponseParameters getResponse() {
        return response;
    }

    public void setResponse(MidasGetCollectionsCountsResponseParameters response) {
        this.response = response;
    }

}
