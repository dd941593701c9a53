/*
 * Event for IsFollowerRequest, returned by its getEvent and holding that request in a final field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class IsFollowerTaskFactory extends TaskEvent<IsFollowerRequest, IsFollowerResponse> {
    final IsFollowerRequest request;

    public IsFollowerTaskFactory(final IsFollowerRequest r) {
        request = r;
    }
}
