/*
 * Signs up a new account. The constructor keeps the name, email, password and gender; callService
 * copies them into a MidasAppInternalSignUpRequestParameters, calls appInternalSignUp on the
 * service from getService and wraps the reply in an AppInternalSignUpResult. getData only runs
 * callService, while createResult and getEvent pair this task with AppInternalSignUpCall and
 * AppInternalSignUpFactory. It extends ServiceRequestBase rather than UserServiceRequest, so its
 * request is built without a session id.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasAppInternalSignUpRequestParameters;
import com.seldedex.android.webservice.MidasAppInternalSignUpResponseParameters;
import com.seldedex.android.webservice.MidasService;

/**
 * 注册
 */
public class AppInternalSignUpTask extends ServiceRequestBase<AppInternalSignUpResult>
{
    // 用户名
	private String userName;
    // 用户邮箱
    private String userEmail;
    // 用户密码
    private String userPassword;
    // 用户性别
    private int userGender;

    public AppInternalSignUpTask(String name, String email, String pwd, int gender)
    {
        userName = name;
        userEmail = email;
        userPassword = pwd;
        userGender = gender;
    }
	
	public Result<?,?> createResult(AppInternalSignUpResult data, Exception error, Status status)
	{
		AppInternalSignUpCall call=new AppInternalSignUpCall(this);
		populateResult(call,data,error,status);
		return call;
	}

	@Override
	public Class<AppInternalSignUpResult> getDataClass()
	{
		return AppInternalSignUpResult.class;
	}
	
	@Override
	public AppInternalSignUpResult getData()
	{
		// Nothing is cached: each call builds a fresh request and calls the service again, and
		// exceptions from the service are not caught here.
		return this.callService();
	}
	
	@Override
	public TaskEvent<?,?> getEvent()
	{
		return new AppInternalSignUpFactory(this);
	}
	
	public AppInternalSignUpResult callService()
	{
		final MidasService service=getService();
		
		final MidasAppInternalSignUpRequestParameters rp=new MidasAppInternalSignUpRequestParameters();

		rp.setUsn(userName);
		rp.setUse(userEmail);
        rp.setUsg(userGender);
        rp.setUsp(userPassword);
		
		final MidasAppInternalSignUpResponseParameters sr=service.appInternalSignUp(rp);

		final AppInternalSignUpResult r=new AppInternalSignUpResult();
		r.setResponse(sr);
		
		return r;
	}
}
