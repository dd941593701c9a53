/*
 * Receives the result of a new-alert-count request and, when both the task and the service report
 * success, posts an AlertsReadEvent carrying the count on the default event bus.
 */
package com.seldedex.android.activity;

import com.zenrobex.android.common.activity.BaseActivity;
import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.android.request.NewAlertCountLoader;
import com.seldedex.android.request.NewAlertCountResponse;
import com.seldedex.android.event.AlertsReadEvent;
import com.seldedex.android.webservice.MidasErrorCode;

class AlertsReadCallback implements TaskListener<NewAlertCountLoader, NewAlertCountResponse> {

    final MainActivity activity;

    AlertsReadCallback(final MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Progress events are ignored; only the final result is acted on.
     */
    @Override
    public <E extends TaskEvent<NewAlertCountLoader, NewAlertCountResponse>> void onEvent(E event) {
    }

    @Override
    public <E extends Result<NewAlertCountLoader, NewAlertCountResponse>> void onResult(E result) {
        // A failed task or any non-SUCCESS service error code ends silently, with no event posted.
        if (result.getStatus() == Status.SUCCESS) {
            if (result.getData().getResponse().getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
                BaseActivity.getDefaultEventBus().post(new
                        AlertsReadEvent(result.getData().getResponse().getData().NewAlertCount));
            }
        }
    }
}
