/*
 * Completes without calling the service: fetch, and so getData, returns a fresh EmptyResponse each
 * time, while createResult and getEvent wrap this request in EmptyTask and EmptyTaskFactory.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;

public class EmptyRequest extends UserServiceRequest<EmptyResponse> {

    @Override
    public Result<?, ?> createResult(EmptyResponse data, Exception exception, Status status) {
        EmptyTask result = new EmptyTask(this);
        populateResult(result, data, exception, status);
        return result;
    }

    @Override
    public EmptyResponse getData() {
        return fetch();
    }

    @Override
    public Class<EmptyResponse> getDataClass() {
        return EmptyResponse.class;
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new EmptyTaskFactory(this);
    }


    public EmptyResponse fetch() {

        return new EmptyResponse();
    }


    /**
     * Protected, so only this package and subclasses can create one; it hands a null session id
     * and zero user session and user ids to the parent.
     */
    protected EmptyRequest(){
        super(null, 0, 0);
    }
}
