/*
 * Requests a new file token from the Midas service for a user session and one user info type.
 * getData calls fetch, which puts the user id, user session id and type code into new parameters,
 * calls getNewFileToken and wraps the reply in a NewFileTokenResponse. createResult and getEvent
 * return a call and a factory that both hold this loader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetNewFileTokenRequestParameters;
import com.seldedex.android.webservice.MidasGetNewFileTokenResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class NewFileTokenLoader extends UserServiceRequest<NewFileTokenResponse> {

	/**
	 * Sent unchanged as the Uitc parameter; no range is checked here.
	 */
	private int userInfoType;
	
	public NewFileTokenLoader(String sessionId, long userSessionId, long userId, int userInfoType) {
		super(sessionId, userSessionId, userId);
		this.userInfoType = userInfoType;
	}

	public Result<?, ?> createResult(NewFileTokenResponse response, Exception exception, Status cancelled) {
		NewFileTokenCall call = new NewFileTokenCall(this);

		populateResult(call, response, exception, cancelled);

		return call;
	}

	@Override
	public TaskEvent<?, ?> getEvent() {
		return new NewFileTokenFactory(this);
	}

	@Override
	public Class<NewFileTokenResponse> getDataClass() {
		return NewFileTokenResponse.class;
	}

	@Override
	public NewFileTokenResponse getData() {
		return fetch();
	}

	/**
	 * Every call asks for a token again with new parameters, so calling getData twice sends two
	 * requests.
	 */
	public NewFileTokenResponse fetch() {
		MidasService service = getService();
		MidasGetNewFileTokenRequestParameters params = new MidasGetNewFileTokenRequestParameters(getSessionId());
		params.setUid(getUserId());
		params.setUsid(getUserSessionId());
		params.setUitc(userInfoType);
		
		// Any exception from the service call is not caught and leaves fetch as it is.
		MidasGetNewFileTokenResponseParameters response = service.getNewFileToken(params);

		NewFileTokenResponse output = new NewFileTokenResponse();
		output.setResponse(response);
		return output;
	}
	
	

}
