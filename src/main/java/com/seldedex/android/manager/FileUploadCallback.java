/*
 * Handles the result of a web upload task. A successful upload with a SUCCESS error code posts a
 * FileUploadEvent and notifies the listener, while any other success-status reply reports a
 * failure message. A failed task is retried only when its error code parses as 401. The retry goes
 * back through FileUploadManager.uploadImage with the same path, queue, listener and user, and a
 * retry count raised by one.
 */
package com.seldedex.android.manager;

import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.task.RequestManager;
import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.event.FileUploadEvent;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.WebUploadResult;
import com.seldedex.android.request.WebUploadTask;
import com.seldedex.android.webservice.MidasErrorCode;
import com.seldedex.android.webservice.MidasWebUploadResponseParameters;

import de.greenrobot.event.EventBus;

class FileUploadCallback implements TaskListener<WebUploadTask, WebUploadResult> {

    final String filePath;
    final String fileName;
    final UploadListener listener;
    final RequestManager requestQueue;
    final MidasUser user;
    final FileUploadManager manager;
    /**
     * Number of times this file has already been retried. It is compared against 2 before another
     * 401 retry.
     */
    final int retryCount;

    FileUploadCallback(FileUploadManager manager, String filePath, String fileName,
                       UploadListener listener, int retryCount, RequestManager requestQueue,
                       MidasUser user){
        this.manager = manager;
        this.filePath = filePath;
        this.fileName = fileName;
        this.listener = listener;
        this.retryCount = retryCount;
        this.requestQueue = requestQueue;
        this.user = user;
    }

    @Override
    public <P extends Result<WebUploadTask, WebUploadResult>> void onResult(P data) {

        if(data.getStatus() == Status.SUCCESS){

            MidasWebUploadResponseParameters response = null;
            WebUploadResult result = data.getData();
            if(result != null){
                response = result.getResponse();
                if(response != null) {
                    if (response.getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {

                        // The event goes out on the default EventBus before the listener is
                        // called. The early return keeps the failure branch below from also
                        // running.
                        EventBus.getDefault().post(new FileUploadEvent(filePath, fileName));
                        if (listener != null) {
                            listener.onUploadSucceeded(filePath, fileName);
                        }
                        return;
                    }
                }
            }
            if(listener != null){
                // This text is used when the result or the response is missing. A non-SUCCESS
                // reply passes the server's error message through instead.
                String failedResult = "unknown result";
                if(result != null && response != null) {
                    failedResult = response.getErrorMessage();
                }
                listener.onUploadFailed(failedResult);
            }

        } else {
            int errorCode = 0;
            // Any failure here leaves errorCode at 0, which sends the task to the generic network
            // error branch. Failures include no exception, no cause, no message or no leading
            // digits.
            try {
                errorCode = AndroidUtils.parseLeadingInt(data.getException().getCause().getMessage());
            } catch (Exception e) {
                // ignore
            }
            if (errorCode == 401) {
                // With counts 0 and 1 the file is uploaded again with counts 1 and 2. A 401 at
                // count 2 ends in the upload error string.
                if (retryCount < 2) {
                    // unauthorized, upload again
                    manager.uploadImage(filePath, requestQueue, listener, user, retryCount + 1);
                } else {
                    // reached max tries
                    if (listener != null) {
                        listener.onUploadFailed(MidasApp.getInstance().getString(R.string.error_upload_file));
                    }
                }
            } else {
                // other failure, notify the listener
                if (listener != null) {
                    listener.onUploadFailed(MidasApp.getInstance().getString(R.string.error_unknown_network));
                }
            }
        }
    }

    @Override
    public void onEvent(TaskEvent e) { }
}
