/*
 * Task event for the cancel-follow-user task; CancelFollowUserTask.getEvent makes a new one
 * holding the task on each call.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class CancelFollowUserFactory extends TaskEvent<CancelFollowUserTask, CancelFollowUserResult>
{
    final CancelFollowUserTask owner;

    public CancelFollowUserFactory(CancelFollowUserTask task)
    {
        super();
        owner = task;
    }
}
