/*
 * Finishes one follow or unfollow request started by FollowClickListener. It re-enables the
 * clicked view, then posts the success event only when both the task and the service report
 * success. Otherwise it shows the service's error message or the host's default message and posts
 * the final event, which FollowClickListener built for the opposite action.
 */
package com.seldedex.android.ui.listeners;

import android.view.View;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.activity.base.BaseFragment;
import com.seldedex.android.request.ServiceResponse;
import com.seldedex.android.webservice.MidasErrorCode;

class FollowResponseCallback implements TaskListener {

    final FollowClickListener owner;
    final View view;
    /**
     * Either event may be null, and a null event is not posted.
     */
    final Object successEvent, finalEvent;

    FollowResponseCallback(FollowClickListener owner, View view, Object success, Object fin) {
        this.owner = owner;
        this.view = view;
        this.successEvent = success;
        this.finalEvent = fin;
    }

    @Override
    public void onEvent(TaskEvent event) {
        // not implemented
    }

    @Override
    public void onResult(Result result) {
        view.setEnabled(true);
        // Task success alone is not enough: the service response's error code must also equal
        // MidasErrorCode.SUCCESS.
        if (result.getStatus() == Status.SUCCESS) {
            ServiceResponse response = (ServiceResponse) result.getData();
            if (response.getResponseBase().getErrorCode() == MidasErrorCode.SUCCESS
                    .getValue()) {
                if (successEvent != null)
                    owner.eventBus.post(successEvent);
                // Returning here keeps the final event from being posted after a success.
                return;
            } else {
                Object data = result.getData();
                // The error message goes to a long toast for an activity host or to
                // showErrorMessage for a fragment host, which requires the message to be a String;
                // other hosts show nothing.
                if (data instanceof ServiceResponse) {
                    ServiceResponse serviceResponse = (ServiceResponse) data;

                    CharSequence message = serviceResponse.getResponseBase()
                            .getErrorMessage();
                    if (owner.host instanceof BaseActivity) {
                        ((BaseActivity) owner.host).showLongToast(message);
                    } else if (owner.host instanceof BaseFragment) {
                        ((BaseFragment) owner.host).showErrorMessage((String) message);
                    }
                }
            }
        } else {
            // show failure message
            owner.host.showDefaultMessage();
        }

        // Reached on every failure path, both service errors and failed tasks.
        if (finalEvent != null)
            owner.eventBus.post(finalEvent);
    }

}
