/*
 * Task event for the web code-login task; WebLoginByCodeTask.getEvent builds a new one holding the
 * task.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class WebLoginByCodeFactory extends TaskEvent<WebLoginByCodeTask, WebLoginByCodeResult>
{
    final WebLoginByCodeTask owner;

    public WebLoginByCodeFactory(WebLoginByCodeTask task)
    {
        super();
        owner = task;
    }
}
