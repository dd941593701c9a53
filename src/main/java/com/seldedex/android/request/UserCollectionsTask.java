/*
 * Result for a user-collections call, holding the UserCollectionsRequest that created it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class UserCollectionsTask extends Result<UserCollectionsRequest,UserCollectionsResponse>{

    final UserCollectionsRequest request;

    public UserCollectionsTask(UserCollectionsRequest request) {
        this.request = request;
    }
}
