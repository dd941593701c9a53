/*
 * Event for FriendsRequest; it stores the request given to it in a final field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class FriendsTaskFactory extends TaskEvent<FriendsRequest, FriendsResponse> {
    final FriendsRequest request;

    public FriendsTaskFactory(final FriendsRequest r) {
        request = r;
    }
}
