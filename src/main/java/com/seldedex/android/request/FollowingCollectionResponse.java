/*
 * Holds the following-collection reply exactly as fetch received it. getFollowingCollection
 * returns it with its specific type, while getResponseBase hands the same object to code that only
 * knows ServiceResponse; both return null if nothing was set.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetUsersFollowingCollectionResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class FollowingCollectionResponse extends ServiceResponse {
    private MidasGetUsersFollowingCollectionResponseParameters followingCollection;

    public MidasGetUsersFollowingCollectionResponseParameters getFollowingCollection() {
        return followingCollection;
    }

    public void setFollowingCollection(MidasGetUsersFollowingCollectionResponseParameters followingCollection) {
        this.followingCollection = followingCollection;
    }

    @Override
    public MidasResponseParametersBase getResponseBase() {
        return getFollowingCollection();
    }
}
