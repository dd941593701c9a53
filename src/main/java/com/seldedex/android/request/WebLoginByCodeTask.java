/*
 * Sends a path-and-query string to the service's webLoginByCode call on behalf of the current
 * session user. The session id, user session id and user id go up to UserServiceRequest;
 * callService builds the request with the session id, adds the user id, user session id and
 * pathAndQuery, and wraps the reply in a WebLoginByCodeResult. getData only runs callService;
 * createResult and getEvent pair the task with WebLoginByCodeCall and WebLoginByCodeFactory.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasService;
import com.seldedex.android.webservice.MidasWebLoginByCodeRequestParameters;
import com.seldedex.android.webservice.MidasWebLoginByCodeResponseParameters;

/**
 * 网站扫码登录
 */
public class WebLoginByCodeTask extends UserServiceRequest<WebLoginByCodeResult> {
    // 扫描二维码得到的字符串
    private String pathAndQuery;

    public WebLoginByCodeTask(String sessionId, long userSessionId, long userId, String pathAndQuery) {
        super(sessionId, userSessionId, userId);
        this.pathAndQuery = pathAndQuery;
    }

    public Result<?, ?> createResult(WebLoginByCodeResult data, Exception error, Status status) {
        WebLoginByCodeCall call = new WebLoginByCodeCall(this);
        populateResult(call, data, error, status);
        return call;
    }

    @Override
    public Class<WebLoginByCodeResult> getDataClass() {
        return WebLoginByCodeResult.class;
    }

    @Override
    public WebLoginByCodeResult getData() {
        return this.callService();
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new WebLoginByCodeFactory(this);
    }

    public WebLoginByCodeResult callService() {
        final MidasService service = getService();

        MidasWebLoginByCodeRequestParameters rp = new MidasWebLoginByCodeRequestParameters(getSessionId());

        rp.setUid(getUserId());
        rp.setUsid(getUserSessionId());
        // The string goes to setPathAndQuery as given, with no parsing, trimming or null check
        // here.
        rp.setPathAndQuery(pathAndQuery);

        MidasWebLoginByCodeResponseParameters response = service.webLoginByCode(rp);

        WebLoginByCodeResult r = new WebLoginByCodeResult();
        r.setResponse(response);

        return r;
    }
}
