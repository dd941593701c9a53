/*
 * Second step of FileUploadManager.uploadImage, receiving the answer to the NewFileTokenLoader
 * request. When the answer holds at least one token, it passes that token's file name, original
 * image URL and upload token to manager.upload. The same file path, listener, retry count, queue
 * and user go along with them. Otherwise the listener is told of the failure.
 */
package com.seldedex.android.manager;

import com.zenrobex.android.common.task.RequestManager;
import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.NewFileTokenLoader;
import com.seldedex.android.request.NewFileTokenResponse;
import com.seldedex.android.webservice.MidasErrorCode;
import com.seldedex.android.webservice.MidasGetNewFileTokenResponseParameters;

/**
 * Starts the file upload with the token the service handed out, or reports the failure.
 */
class FileTokenCallback implements TaskListener<NewFileTokenLoader, NewFileTokenResponse> {

    final FileUploadManager manager;
    final String filePath;
    final UploadListener listener;
    final int retryCount;
    final RequestManager requestQueue;
    final MidasUser user;

    FileTokenCallback(FileUploadManager manager, String filePath, UploadListener listener, int retryCount,
                      RequestManager requestQueue, MidasUser user) {
        this.manager = manager;
        this.filePath = filePath;
        this.listener = listener;
        this.retryCount = retryCount;
        this.requestQueue = requestQueue;
        this.user = user;
    }

    @Override
    public <P extends Result<NewFileTokenLoader, NewFileTokenResponse>> void onResult(P data) {
        MidasGetNewFileTokenResponseParameters response = data.getData() != null ? data.getData().getResponse() : null;
        // Success needs the call to succeed, the service code to be SUCCESS and a non-empty token
        // array. An empty or null array counts as a failure.
        if (data.getStatus() == Status.SUCCESS && response != null
                && response.getErrorCode() == MidasErrorCode.SUCCESS.getValue()
                && response.getData() != null && response.getData().length > 0) {
            // Only the first token is used, and any further ones are ignored.
            MidasGetNewFileTokenResponseParameters.TokenInfo token = response.getData()[0];
            // retryCount is passed through unchanged, and this step does not retry by itself.
            manager.upload(filePath, token.FileName, token.OriginalImageUrl, token.UploadToken, listener, retryCount, requestQueue, user);
        } else if (listener != null) {
            listener.onUploadFailed(response != null ? response.getErrorMessage()
                    : MidasApp.getInstance().getString(R.string.error_unknown_network));
        }
    }

    @Override
    public void onEvent(TaskEvent e) { }
}
