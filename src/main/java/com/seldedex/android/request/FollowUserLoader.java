/*
 * Event for a follow-user call; it keeps the originating request in a package-visible field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class FollowUserLoader extends TaskEvent<FollowUserRequest, FollowUserResponse> {

    final FollowUserRequest request;

    public FollowUserLoader(FollowUserRequest request) {
        this.request = request;
    }

}
