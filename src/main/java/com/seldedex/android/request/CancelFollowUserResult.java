/*
 * Holds the cancel-follow-user reply set by callService; getResponseBase returns the same object
 * as MidasResponseParametersBase, so code that sees only ServiceResponse can reach it, and it is
 * null until setResponse runs.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasCancelFollowUserResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

/**
 * 取消关注 用户
 */
public class CancelFollowUserResult extends ServiceResponse {
    private MidasCancelFollowUserResponseParameters response;

    public MidasCancelFollowUserResponseParameters getResponse() {
        return response;
    }

    public void setResponse(MidasCancelFollowUserResponseParameters response) {
        this.response = response;
    }

    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getResponse();
    }
}
