/*
 * Task event tied to the UserFavoriteCollectionsRequest whose getEvent created it; it holds only
 * that request.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class UserFavoriteCollectionsLoader extends TaskEvent<UserFavoriteCollectionsRequest,UserFavoriteCollectionsResponse> {

    final UserFavoriteCollectionsRequest request;

    public UserFavoriteCollectionsLoader(UserFavoriteCollectionsRequest request) {
        this.request = request;
    }
}
