/*
 * Event object for EmptyRequest that keeps a final reference to the request passed in.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class EmptyTaskFactory extends TaskEvent<EmptyRequest, EmptyResponse> {
    final EmptyRequest request;

    public EmptyTaskFactory(final EmptyRequest r) {
        request = r;
    }
}
