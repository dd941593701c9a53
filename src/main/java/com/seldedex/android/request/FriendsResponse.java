/*
 * Keeps the friends reply as received; getFriends and getResponseBase return the same object, or
 * null when nothing was set or the service returned null.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetUserFriendsResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class FriendsResponse extends ServiceResponse {
    private MidasGetUserFriendsResponseParameters friends;

    public MidasGetUserFriendsResponseParameters getFriends() {
        return friends;
    }

    public void setFriends(MidasGetUserFriendsResponseParameters friends) {
        this.friends = friends;
    }

    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getFriends();
    }
}
