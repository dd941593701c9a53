/*
 * Result type for the delete-collection task, typed with DeleteCollectionResponse; the final owner
 * field keeps the task.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class DeleteCollectionCall extends Result<DeleteCollectionTask, DeleteCollectionResponse>
{
    final DeleteCollectionTask owner;

    public DeleteCollectionCall(DeleteCollectionTask task)
    {
        super();
        owner = task;
    }
}
