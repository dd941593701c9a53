/*
 * Result for a favorite-collections call, keeping a reference to the
 * UserFavoriteCollectionsRequest that created it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class UserFavoriteCollectionsTask extends Result<UserFavoriteCollectionsRequest,UserFavoriteCollectionsResponse>{

    final UserFavoriteCollectionsRequest request;

    public UserFavoriteCollectionsTask(UserFavoriteCollectionsRequest request) {
        this.request = request;
    }
}
