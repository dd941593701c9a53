/*
 * Result for a favorites call that keeps the UserFavoritesRequest which created it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class UserFavoritesTask extends Result<UserFavoritesRequest,UserFavoritesResponse>{

    final UserFavoritesRequest request;

    public UserFavoritesTask(UserFavoritesRequest request) {
        this.request = request;
    }
}
