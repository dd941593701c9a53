/*
 * Listens for the result of a SendFeedbackRequest and reports it on the product screen. onResult
 * first checks whether the task completed, then compares the server's error code with
 * MidasErrorCode.SUCCESS. Intermediate task events are ignored.
 */
package com.seldedex.android.activity;

import android.widget.Toast;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.request.SendFeedbackRequest;
import com.seldedex.android.request.SendFeedbackResult;
import com.seldedex.android.webservice.MidasErrorCode;

/**
 * Tells the user how a report from the product page went: a short toast when the server took it,
 * its message or the network error otherwise.
 */
class ProductReportCallback implements TaskListener<SendFeedbackRequest, SendFeedbackResult> {

    private final ProductActivity activity;

    ProductReportCallback(final ProductActivity a) {
        this.activity = a;
    }

    @Override
    public <E extends Result<SendFeedbackRequest, SendFeedbackResult>> void onResult(E result) {
        // A completed task can still carry a rejection from the server, which the error-code check
        // below separates from a success.
        if (result.getStatus() == Status.SUCCESS) {
            if (result.getData().getResponse().getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
                this.activity.showToast("举报已收到，谢谢！", Toast.LENGTH_SHORT);
            } else {
                this.activity.showMessage(result.getData().getResponse().getErrorMessage());
            }
        } else {
            // Any status other than SUCCESS is treated as a network failure and gets the generic
            // message.
            this.activity.showMessage(this.activity.getString(R.string.error_unknown_network));
        }
    }

    /**
     * Progress events need no handling here.
     */
    @Override
    public <E extends TaskEvent<SendFeedbackRequest, SendFeedbackResult>> void onEvent(E event) {

    }
}
