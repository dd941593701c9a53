/*
 * Result type for EmptyRequest, keeping the request it came from in a final field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class EmptyTask extends Result<EmptyRequest, EmptyResponse> {
    public EmptyTask(final EmptyRequest r) {
        super();
        request = r;
    }

    final EmptyRequest request;
}
