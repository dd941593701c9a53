/*
 * Holds the raw delete-collection reply. getResponseBase exposes that reply as the shared base
 * type, so code working with ServiceResponse can read it without the concrete parameters class.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasDeleteCollectionResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class DeleteCollectionResponse extends ServiceResponse {

    /**
     * Stays null until setResponse is called, so getResponseBase returns null before then.
     */
    private MidasDeleteCollectionResponseParameters response;
    
    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getResponse();
    }

    public MidasDeleteCollectionResponseParameters getResponse() {
        return response;
    }

    public void setResponse(MidasDeleteCollectionResponseParameters response) {
        this.response = response;
    }

}
