/*
 * Task event bound to the UserCollectionsRequest whose getEvent created it, holding only that
 * request.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class UserCollectionsLoader extends TaskEvent<UserCollectionsRequest,UserCollectionsResponse> {

    final UserCollectionsRequest request;

    public UserCollectionsLoader(UserCollectionsRequest request) {
        this.request = request;
    }
}
