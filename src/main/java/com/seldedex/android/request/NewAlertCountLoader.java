/*
 * Asks the Midas service for the count of new alerts for a user session. The loader needs only the
 * session values that its base class holds. getData calls fetch, which sets the user id and user
 * session id on new parameters, calls getNewAlertCount and wraps the reply in a
 * NewAlertCountResponse. createResult and getEvent return a call and a factory that hold this
 * loader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetNewAlertCountRequestParameters;
import com.seldedex.android.webservice.MidasGetNewAlertCountResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class NewAlertCountLoader extends UserServiceRequest<NewAlertCountResponse> {
	
	/**
	 * Passes all three values straight to the base; the loader keeps no fields of its own.
	 */
	public NewAlertCountLoader(String sessionId, long userSessionId, long userId) {
		super(sessionId, userSessionId, userId);
	}

	/**
	 * Creates the call around this loader, then populateResult fills it with the response,
	 * exception and status.
	 */
	public Result<?, ?> createResult(NewAlertCountResponse response, Exception exception, Status cancelled) {
		NewAlertCountCall call = new NewAlertCountCall(this);
		
		populateResult(call, response, exception, cancelled);
		
		return call;
	}

	@Override
	public TaskEvent<?, ?> getEvent() {
		return new NewAlertCountFactory(this);
	}

	@Override
	public Class<NewAlertCountResponse> getDataClass() {
		return NewAlertCountResponse.class;
	}

	@Override
	public NewAlertCountResponse getData() {
		return fetch();
	}
	
	/**
	 * Each call builds new parameters and reaches the service again; no count is cached.
	 */
	public NewAlertCountResponse fetch() {
		MidasService service = getService();
		MidasGetNewAlertCountRequestParameters params = new MidasGetNewAlertCountRequestParameters(getSessionId());
		params.setUid(getUserId());
		params.setUsid(getUserSessionId());
		MidasGetNewAlertCountResponseParameters response = service.getNewAlertCount(params);
	
		NewAlertCountResponse output = new NewAlertCountResponse();
		output.setResponse(response);
		return output;
	}

}
