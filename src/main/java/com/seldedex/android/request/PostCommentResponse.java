/*
 * Keeps the postComment reply as received; getParameters and getResponseBase return the same
 * object, or null if none was set or the service returned null.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasPostCommentResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class PostCommentResponse extends ServiceResponse {
    private MidasPostCommentResponseParameters parameters;

    public MidasPostCommentResponseParameters getParameters() {
        return parameters;
    }

    public void setParameters(MidasPostCommentResponseParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getParameters();
    }
}
