/*
 * Wraps the service's followers reply unchanged and returns it both from getFollowers and as the
 * shared response base; an unset field or a null reply makes getResponseBase return null.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetUserFollowersResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class FollowersResponse extends ServiceResponse {
    private MidasGetUserFollowersResponseParameters followers;

    public MidasGetUserFollowersResponseParameters getFollowers() {
        return followers;
    }

    public void setFollowers(MidasGetUserFollowersResponseParameters followers) {
        this.followers = followers;
    }

    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getFollowers();
    }
}
