/*
 * Result type for FollowingCollectionRequest, created by its createResult and keeping that request
 * in a final field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class FollowingCollectionTask extends Result<FollowingCollectionRequest, FollowingCollectionResponse> {
    public FollowingCollectionTask(final FollowingCollectionRequest r) {
        super();
        request = r;
    }

    final FollowingCollectionRequest request;
}
