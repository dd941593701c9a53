package com.seldedex.android.manager;

/**
 * Receives the outcome of a file upload. key is the address the service gave for the uploaded file.
 */
public interface UploadListener {
    public void onUploadSucceeded(String filePath, String key);
    public void onUploadFailed(String error);
}
