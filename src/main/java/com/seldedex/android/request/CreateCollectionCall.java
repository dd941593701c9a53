/*
 * Result type for the create-collection task; the final owner field keeps the task that made it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class CreateCollectionCall extends Result<CreateCollectionTask, CreateCollectionResult>
{
    final CreateCollectionTask owner;

    public CreateCollectionCall(CreateCollectionTask task)
    {
        super();
        owner = task;
    }
}
