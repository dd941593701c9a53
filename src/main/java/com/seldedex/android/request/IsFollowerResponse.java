/*
 * Holds the IsFollower reply unchanged; getParameters and getResponseBase return the same object,
 * null if it was never set or the service returned null.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasIsFollowerResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class IsFollowerResponse extends ServiceResponse {
    private MidasIsFollowerResponseParameters parameters;

    public MidasIsFollowerResponseParameters getParameters() {
        return parameters;
    }

    public void setParameters(MidasIsFollowerResponseParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getParameters();
    }
}
