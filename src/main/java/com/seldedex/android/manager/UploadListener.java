package com.seldedex.android.manager;

/**
 * Receives the outcome of a file upload. key is the file name given for the upload.
 */
public interface UploadListener {
    public void onUploadSucceeded(String filePath, String key);
    public void onUploadFailed(String error);
}
