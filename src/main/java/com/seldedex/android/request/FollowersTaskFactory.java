/*
 * Event for FollowersRequest, created by its getEvent and holding that request in a final field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class FollowersTaskFactory extends TaskEvent<FollowersRequest, FollowersResponse> {
    final FollowersRequest request;

    public FollowersTaskFactory(final FollowersRequest r) {
        request = r;
    }
}
