/*
 * Result type for FollowersRequest; keeps the originating request in a final field set at
 * construction.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class FollowersTask extends Result<FollowersRequest, FollowersResponse> {
    public FollowersTask(final FollowersRequest r) {
        super();
        request = r;
    }

    final FollowersRequest request;
}
