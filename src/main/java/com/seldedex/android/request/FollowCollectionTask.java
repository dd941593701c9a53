/*
 * Result type for FollowCollectionRequest; it keeps the originating request in a package-visible
 * field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class FollowCollectionTask extends Result<FollowCollectionRequest, FollowCollectionResponse> {

    final FollowCollectionRequest request;

    public FollowCollectionTask(FollowCollectionRequest request) {
        this.request = request;
    }

}
