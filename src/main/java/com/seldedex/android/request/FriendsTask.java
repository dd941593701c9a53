/*
 * Result type for FriendsRequest, holding the originating request in a final field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class FriendsTask extends Result<FriendsRequest, FriendsResponse> {
    public FriendsTask(final FriendsRequest r) {
        super();
        request = r;
    }

    final FriendsRequest request;
}
