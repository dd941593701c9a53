/*
 * Response with no payload; getResponseBase returns null, so callers get no base parameters.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasResponseParametersBase;

public class EmptyResponse extends ServiceResponse {

    @Override
    public MidasResponseParametersBase getResponseBase() {
        return null;
    }
}
