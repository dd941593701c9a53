/*
 * Result for a favorites-in-collection call, keeping the UserFavoritesInCollectionRequest that
 * created it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class UserFavoritesInCollectionTask extends Result<UserFavoritesInCollectionRequest,UserFavoritesInCollectionResponse>{

    final UserFavoritesInCollectionRequest request;

    public UserFavoritesInCollectionTask(UserFavoritesInCollectionRequest request) {
        this.request = request;
    }
}
