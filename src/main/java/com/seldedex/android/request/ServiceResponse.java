/*
 * Common type for responses, each exposing its service reply as a MidasResponseParametersBase.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasResponseParametersBase;

public abstract class ServiceResponse {

    public abstract MidasResponseParametersBase getResponseBase();
}
