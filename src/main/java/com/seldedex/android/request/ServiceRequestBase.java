/*
 * Base for service-backed tasks: the constructor asks the application's object graph to inject
 * this instance, filling the @Inject service field before any subclass constructor body runs, and
 * subclasses read it through getService.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.AbstractTask;
import com.seldedex.android.MidasApp;
import com.seldedex.android.webservice.MidasService;

import javax.inject.Inject;

public abstract class ServiceRequestBase<T> extends AbstractTask<T> {
    @Inject
    MidasService service;

    public ServiceRequestBase() {
        MidasApp.getInstance().getObjectGraph().inject(this);
    }

    protected MidasService getService()
    {
        return service;
    }
}
