/*
 * Result type for the upload task; the final owner field keeps the task that created it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class WebUploadCall extends Result<WebUploadTask, WebUploadResult>
{
    final WebUploadTask owner;

    public WebUploadCall(WebUploadTask task)
    {
        super();
        owner = task;
    }
}
