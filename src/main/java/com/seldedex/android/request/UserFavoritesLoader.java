/*
 * Task event bound to the UserFavoritesRequest whose getEvent created it; it holds only that
 * request.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class UserFavoritesLoader extends TaskEvent<UserFavoritesRequest,UserFavoritesResponse> {

    final UserFavoritesRequest request;

    public UserFavoritesLoader(UserFavoritesRequest request) {
        this.request = request;
    }
}
