/*
 * Uploads a local file through the service's webUpload call. callService builds a request from the
 * app key and secret, attaches the file at filePath as a Spring FileSystemResource with the
 * storage key and token, and wraps the reply in a WebUploadResult. It extends ServiceRequestBase,
 * so no session or user ids are sent. getData only runs callService; createResult and getEvent
 * pair the task with WebUploadCall and WebUploadFactory.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasService;
import com.seldedex.android.webservice.MidasWebUploadRequestParameters;
import com.seldedex.android.webservice.MidasWebUploadResponseParameters;

import org.springframework.core.io.FileSystemResource;

/**
 * File upload
 */
public class WebUploadTask extends ServiceRequestBase<WebUploadResult> {
    // 应用程序密钥
    private String appKey;
    // 应用程序秒密钥
    private String appSecret;
    // 文件路径
    private String filePath;
    // 存储key
    private String uploadKey;
    /**
     * Sent through setToken; like the other fields it is set only in the constructor.
     */
    private String token;

    public WebUploadTask(String appKey, String appSecret, String filePath, String uploadKey, String token) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.filePath = filePath;
        this.uploadKey = uploadKey;
        this.token = token;
    }

    public Result<?, ?> createResult(WebUploadResult data, Exception error, Status status) {
        WebUploadCall call = new WebUploadCall(this);
        populateResult(call, data, error, status);
        return call;
    }

    @Override
    public Class<WebUploadResult> getDataClass() {
        return WebUploadResult.class;
    }

    @Override
    public WebUploadResult getData() {
        return this.callService();
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new WebUploadFactory(this);
    }

    public WebUploadResult callService() {
        final MidasService service = getService();

        MidasWebUploadRequestParameters rp = new MidasWebUploadRequestParameters(appKey, appSecret);

        // FileSystemResource only wraps the path and does not check that the file exists, so a bad
        // path fails later, when the resource is read.
        FileSystemResource resource = new FileSystemResource(filePath);

        rp.setFile(resource);
        rp.setKey(uploadKey);
        rp.setToken(token);

        MidasWebUploadResponseParameters response = service.webUpload(rp);

        WebUploadResult r = new WebUploadResult();
        r.setResponse(response);

        return r;
    }
}
