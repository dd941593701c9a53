/*
 * Result for a user-by-id call, holding the UserByIdRequest that created it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class UserByIdTask extends Result<UserByIdRequest,UserByIdResponse>{

    final UserByIdRequest request;

    public UserByIdTask(UserByIdRequest request) {
        this.request = request;
    }
}
