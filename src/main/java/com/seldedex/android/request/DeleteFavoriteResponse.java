/*
 * Holds the raw delete-favorite reply. getResponseBase exposes that reply as the shared base type
 * for code that handles any ServiceResponse.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasDeleteFavoriteResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class DeleteFavoriteResponse extends ServiceResponse {

    /**
     * Null until invokeService or another caller runs setResponse.
     */
    private MidasDeleteFavoriteResponseParameters response;
    
    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getResponse();
    }

    public MidasDeleteFavoriteResponseParameters getResponse() {
        return response;
    }

    public void setResponse(MidasDeleteFavoriteResponseParameters response) {
        this.response = response;
    }

}
