package com.seldedex.android.manager;

import com.zenrobex.android.common.task.RequestManager;
import com.seldedex.android.MidasApp;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.NewFileTokenLoader;
import com.seldedex.android.request.WebUploadTask;

/**
 * Uploads an image: asks the service for an upload token and file name (one token), then posts the
 * file to the upload host under that name. FileUploadCallback reports the outcome.
 */
public class FileUploadManager {

    /**
     * The upload host; the setting seldedex.server points it elsewhere (the stand-in server).
     */
    static String uploadHost() {
        return System.getProperty("seldedex.server", "http://upload.example") + "/";
    }

    public FileUploadManager() {
    }

    /**
     * A null requestQueue uses the app's own.
     */
    public void uploadImage(String filePath, RequestManager requestQueue, UploadListener listener, MidasUser user) {
        uploadImage(filePath, requestQueue, listener, user, 0);
    }

    void uploadImage(String filePath, RequestManager requestQueue, UploadListener listener, MidasUser user,
                     int retryCount) {
        if (requestQueue == null) {
            requestQueue = MidasApp.getInstance().getCommandExecutor();
        }
        NewFileTokenLoader loader = new NewFileTokenLoader(user.getProfileUrl(), user.getTimestamp(), user.getId(), 1);
        loader.addListener(new FileTokenCallback(this, filePath, listener, retryCount, requestQueue, user));
        requestQueue.execute(loader);
    }

    /**
     * The file is uploaded under fileName; the callback hands on url, the address the service gave
     * for it.
     */
    void upload(String filePath, String fileName, String url, String token, UploadListener listener, int retryCount,
                RequestManager requestQueue, MidasUser user) {
        WebUploadTask task = new WebUploadTask(uploadHost(), "upload", filePath, fileName, token);
        task.addListener(new FileUploadCallback(this, filePath, url, listener, retryCount, requestQueue, user));
        requestQueue.execute(task);
    }
}
