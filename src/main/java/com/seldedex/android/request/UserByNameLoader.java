/*
 * Task event bound to the UserByNameRequest whose getEvent created it; it holds only that request.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class UserByNameLoader extends TaskEvent<UserByNameRequest,UserByNameResponse> {

    final UserByNameRequest request;

    public UserByNameLoader(UserByNameRequest request) {
        this.request = request;
    }
}
