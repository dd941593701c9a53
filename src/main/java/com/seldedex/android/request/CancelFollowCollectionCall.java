/*
 * Result type for the cancel-follow-collection task; its final owner field records the task that
 * created it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class CancelFollowCollectionCall extends Result<CancelFollowCollectionTask, CancelFollowCollectionResult>
{
    final CancelFollowCollectionTask owner;

    public CancelFollowCollectionCall(CancelFollowCollectionTask task)
    {
        super();
        owner = task;
    }
}
