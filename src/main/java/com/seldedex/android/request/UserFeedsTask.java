/*
 * Result type for UserFeedsRequest, holding the originating request in a final field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class UserFeedsTask extends Result<UserFeedsRequest, UserFeedsResponse> {
    public UserFeedsTask(final UserFeedsRequest r) {
        super();
        request = r;
    }

    final UserFeedsRequest request;
}
