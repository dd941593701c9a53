/*
 * Task event bound to the UserCountsRequest whose getEvent created it; it holds only that request.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class UserCountsLoader extends TaskEvent<UserCountsRequest,UserCountsResponse> {

    final UserCountsRequest request;

    public UserCountsLoader(UserCountsRequest request) {
        this.request = request;
    }
}
