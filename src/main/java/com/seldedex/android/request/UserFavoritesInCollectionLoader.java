/*
 * Task event tied to the UserFavoritesInCollectionRequest whose getEvent created it; it holds only
 * that request.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class UserFavoritesInCollectionLoader extends TaskEvent<UserFavoritesInCollectionRequest,UserFavoritesInCollectionResponse> {

    final UserFavoritesInCollectionRequest request;

    public UserFavoritesInCollectionLoader(UserFavoritesInCollectionRequest request) {
        this.request = request;
    }
}
