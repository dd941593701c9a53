/*
 * Holds the postFavorite reply unchanged; getParameters and getResponseBase return the same
 * object, null if nothing was set.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasPostFavoriteResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class PostFavoriteResponse extends ServiceResponse {
    private MidasPostFavoriteResponseParameters parameters;

    public MidasPostFavoriteResponseParameters getParameters() {
        return parameters;
    }

    public void setParameters(MidasPostFavoriteResponseParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getParameters();
    }
}
