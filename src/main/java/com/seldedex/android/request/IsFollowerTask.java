/*
 * Result type for IsFollowerRequest, keeping the request it was built from in a final field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class IsFollowerTask extends Result<IsFollowerRequest, IsFollowerResponse> {
    public IsFollowerTask(final IsFollowerRequest r) {
        super();
        request = r;
    }

    final IsFollowerRequest request;
}
