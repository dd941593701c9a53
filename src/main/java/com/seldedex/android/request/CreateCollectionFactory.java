/*
 * Task event for the create-collection task; each CreateCollectionTask.getEvent call builds a new
 * one holding that task.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class CreateCollectionFactory extends TaskEvent<CreateCollectionTask, CreateCollectionResult>
{
    final CreateCollectionTask owner;

    public CreateCollectionFactory(CreateCollectionTask task)
    {
        super();
        owner = task;
    }
}
