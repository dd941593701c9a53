/*
 * Task event for the upload task; WebUploadTask.getEvent makes a new one holding the task.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class WebUploadFactory extends TaskEvent<WebUploadTask, WebUploadResult>
{
    final WebUploadTask owner;

    public WebUploadFactory(WebUploadTask task)
    {
        super();
        owner = task;
    }
}
