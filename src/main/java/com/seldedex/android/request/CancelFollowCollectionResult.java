/*
 * Carries the reply of the cancel-follow-collection call; callService stores it via setResponse,
 * and getResponseBase hands back the same object as MidasResponseParametersBase, or null if never
 * set.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasCancelFollowCollectionResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

/**
 * 取消关注 看单
 */
public class CancelFollowCollectionResult extends ServiceResponse {
    private MidasCancelFollowCollectionResponseParameters response;
    public MidasCancelFollowCollectionResponseParameters getResponse() {
        return response;
    }

    public void setResponse(MidasCancelFollowCollectionResponseParameters response) {
        this.response = response;
    }

    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getResponse();
    }
}
