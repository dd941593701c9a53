/*
 * Task event bound to the UserByIdRequest whose getEvent created it; it holds only that request.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class UserByIdLoader extends TaskEvent<UserByIdRequest,UserByIdResponse> {

    final UserByIdRequest request;

    public UserByIdLoader(UserByIdRequest request) {
        this.request = request;
    }
}
