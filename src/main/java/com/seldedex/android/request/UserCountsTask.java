/*
 * Result for a user-counts call that keeps the UserCountsRequest which created it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class UserCountsTask extends Result<UserCountsRequest,UserCountsResponse>{

    final UserCountsRequest request;

    public UserCountsTask(UserCountsRequest request) {
        this.request = request;
    }
}
