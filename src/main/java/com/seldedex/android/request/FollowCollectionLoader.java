/*
 * Event for a follow-collection call; it keeps the originating FollowCollectionRequest in a
 * package-visible field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class FollowCollectionLoader extends TaskEvent<FollowCollectionRequest, FollowCollectionResponse> {

    final FollowCollectionRequest request;

    public FollowCollectionLoader(FollowCollectionRequest request) {
        this.request = request;
    }

}
