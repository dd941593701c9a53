/*
 * Event for UserFeedsRequest; its constructor assigns the final request field declared below it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class UserFeedsTaskFactory extends TaskEvent<UserFeedsRequest, UserFeedsResponse> {
    public UserFeedsTaskFactory(final UserFeedsRequest r) {
        request = r;
    }

    final UserFeedsRequest request;
}
