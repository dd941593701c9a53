/*
 * Holds the upload reply that callService stores; getResponseBase returns it as
 * MidasResponseParametersBase, so it stays null until setResponse runs.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasResponseParametersBase;
import com.seldedex.android.webservice.MidasWebUploadResponseParameters;

public class WebUploadResult extends ServiceResponse {
    private MidasWebUploadResponseParameters response;
    public MidasWebUploadResponseParameters getResponse() {
        return response;
    }

    public void setResponse(MidasWebUploadResponseParameters response) {
        this.response = response;
    }

    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getResponse();
    }
}
