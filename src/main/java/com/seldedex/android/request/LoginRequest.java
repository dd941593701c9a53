/*
 * Logs in with a user name and password through the service's appInternalLogin call. It extends
 * ServiceRequestBase directly instead of UserServiceRequest, so no session id or user ids are
 * sent, and the parameters object is built with no constructor argument. getData delegates to
 * fetch, which wraps the reply in an AppInternalLoginResult; createResult pairs the request with
 * LoginTask and getEvent with LoginLoader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasAppInternalLoginRequestParameters;
import com.seldedex.android.webservice.MidasAppInternalLoginResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class LoginRequest extends ServiceRequestBase<AppInternalLoginResult> {

    private String username;
    private String password;


    /**
     * Leaves username and password null, and fetch then sends null for both.
     */
    public LoginRequest()
    {

    }
    public LoginRequest(String username, String password)
    {
        this.username = username;
        this.password = password;
    }



    @Override
    public TaskEvent<?, ?> getEvent() {
        return new LoginLoader(this);
    }

    @Override
    public Result<?, ?> createResult(AppInternalLoginResult data, Exception exception, Status status) {
        LoginTask result = new LoginTask(this);
        populateResult(result, data, exception, status);
        return result;
    }

    public AppInternalLoginResult fetch()
    {
        MidasService svc = getService();
        MidasAppInternalLoginRequestParameters request = new MidasAppInternalLoginRequestParameters();

        request.setUserName(username);
        request.setUserPassword(password);

        // Exceptions from the login call are not caught here; they leave fetch and getData as
        // thrown.
        final MidasAppInternalLoginResponseParameters serverResponse = svc.appInternalLogin(request);

        final AppInternalLoginResult response = new AppInternalLoginResult();
        response.setResponse(serverResponse);

        return response;
    }

    @Override
    public AppInternalLoginResult getData() {
        return fetch();
    }

    @Override
    public Class<AppInternalLoginResult> getDataClass() {
        return AppInternalLoginResult.class;
    }
}
