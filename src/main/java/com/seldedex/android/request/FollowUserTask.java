/*
 * Result type for FollowUserRequest; it keeps the originating request in a package-visible field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class FollowUserTask extends Result<FollowUserRequest, FollowUserResponse> {

    final FollowUserRequest request;

    public FollowUserTask(FollowUserRequest request) {
        this.request = request;
    }

}
