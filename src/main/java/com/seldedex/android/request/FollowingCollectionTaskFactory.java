/*
 * Event object returned by FollowingCollectionRequest.getEvent; it only stores the given request
 * in a final field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class FollowingCollectionTaskFactory extends TaskEvent<FollowingCollectionRequest, FollowingCollectionResponse> {
    final FollowingCollectionRequest request;

    public FollowingCollectionTaskFactory(final FollowingCollectionRequest r) {
        request = r;
    }
}
