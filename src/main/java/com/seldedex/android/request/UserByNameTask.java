/*
 * Result for a user-by-name call that keeps the UserByNameRequest which created it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class UserByNameTask extends Result<UserByNameRequest,UserByNameResponse>{

    final UserByNameRequest request;

    public UserByNameTask(UserByNameRequest request) {
        this.request = request;
    }
}
