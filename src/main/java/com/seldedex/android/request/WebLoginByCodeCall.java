/*
 * Result type for the web code-login task; the final owner field keeps the task that created it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class WebLoginByCodeCall extends Result<WebLoginByCodeTask, WebLoginByCodeResult>
{
    final WebLoginByCodeTask owner;

    public WebLoginByCodeCall(WebLoginByCodeTask task)
    {
        super();
        owner = task;
    }
}
