/*
 * Task event for the cancel-follow-collection task, created anew by each getEvent call with that
 * task as owner.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class CancelFollowCollectionFactory extends TaskEvent<CancelFollowCollectionTask, CancelFollowCollectionResult>
{
    final CancelFollowCollectionTask owner;

    public CancelFollowCollectionFactory(CancelFollowCollectionTask task)
    {
        super();
        owner = task;
    }
}
