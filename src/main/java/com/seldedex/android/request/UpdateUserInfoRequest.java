/*
 * Sends a user's profile fields to MidasService: name, gender, location, introduction and link.
 * The constructor passes session id, user session id and user id to the base class and keeps the
 * five profile values. updateUserInfo copies all of them onto one
 * MidasUpdateUserInfoRequestParameters, makes a single service call, and wraps the response in an
 * UpdateUserInfoResult. getData goes straight to updateUserInfo, and getEvent and createResult
 * wrap the request in the matching loader and call types.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasService;
import com.seldedex.android.webservice.MidasUpdateUserInfoRequestParameters;
import com.seldedex.android.webservice.MidasUpdateUserInfoResponseParameters;

public class UpdateUserInfoRequest extends UserServiceRequest<UpdateUserInfoResult> {

	public UpdateUserInfoRequest(String sessionId, long userSessionId,
			long userId, String userName, int gender, String location,
			String introduction, String userLink) {
		super(sessionId, userSessionId, userId);
		this.userName = userName;
		this.gender = gender;
		this.location = location;
		this.introduction = introduction;
		this.userLink = userLink;
	}

	/**
	 * Profile values, set only by the constructor, with no setters, so each request sends exactly
	 * what it was built with.
	 */
	private String userName;
	private int gender;
	private String location;
	private String introduction;
	private String userLink;

	public Result<?, ?> createResult(UpdateUserInfoResult data, Exception ex, Status status){
		UpdateUserInfoCall call = new UpdateUserInfoCall(this);
		populateResult(call, data, ex, status);
		return call;
	}
	
	@Override
	public UpdateUserInfoResult getData() {
		return this.updateUserInfo();
	}

	@Override
	public Class<UpdateUserInfoResult> getDataClass() {
		return UpdateUserInfoResult.class;
	}

	@Override
	public TaskEvent<?,?> getEvent() {
		return new UpdateUserInfoLoader(this);
	}
	
	/**
	 * Blocks until the service returns and catches nothing, so a failed call throws to the caller.
	 */
	public UpdateUserInfoResult updateUserInfo() {
		MidasService midasService = this.getService();
		
		MidasUpdateUserInfoRequestParameters requestParam = new MidasUpdateUserInfoRequestParameters(this.getSessionId());
		requestParam.setUid(this.getUserId());
		requestParam.setUsid(this.getUserSessionId());
		// All five values are sent on every call, and null strings are passed through unchanged.
		requestParam.setUsn(userName);
		requestParam.setUsg(gender);
		requestParam.setUsl(location);
		requestParam.setUsi(introduction);
		requestParam.setUsul(userLink);
		
		MidasUpdateUserInfoResponseParameters response = midasService.updateUserInfo(requestParam);

		UpdateUserInfoResult result = new UpdateUserInfoResult();
		result.setResponse(response);
		return result;
	}

}
