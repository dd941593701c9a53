/*
 * Holds the web code-login reply stored by callService; getResponseBase returns the same object as
 * MidasResponseParametersBase, or null if it was never set.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasResponseParametersBase;
import com.seldedex.android.webservice.MidasWebLoginByCodeResponseParameters;

/**
 * 网站扫码登录
 */
public class WebLoginByCodeResult extends ServiceResponse {
    private MidasWebLoginByCodeResponseParameters response;
    public MidasWebLoginByCodeResponseParameters getResponse() {
        return response;
    }

    public void setResponse(MidasWebLoginByCodeResponseParameters response) {
        this.response = response;
    }

    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getResponse();
    }
}
