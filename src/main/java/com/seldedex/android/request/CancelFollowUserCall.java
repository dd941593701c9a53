/*
 * Result type for the cancel-follow-user task; the final owner field keeps the task that created
 * it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class CancelFollowUserCall extends Result<CancelFollowUserTask, CancelFollowUserResult>
{
    final CancelFollowUserTask owner;

    public CancelFollowUserCall(CancelFollowUserTask task)
    {
        super();
        owner = task;
    }
}
