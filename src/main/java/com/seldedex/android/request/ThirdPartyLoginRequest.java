/*
 * Turns a third-party login response that is already held as JSON text into a
 * ThirdPartyLoginResult, without calling the web service. It extends ServiceRequestBase instead of
 * UserServiceRequest, so it carries no session or user ids. getData runs parseResponse, and
 * getEvent and createResult wrap the request in the matching loader and call types.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasThirdPartyLoginResponseParameters;

public class ThirdPartyLoginRequest extends ServiceRequestBase<ThirdPartyLoginResult> {
	/**
	 * Raw JSON, kept as given and parsed only when parseResponse runs.
	 */
	private String responseJson;
	
	public ThirdPartyLoginRequest(String responseJson) {
		this.responseJson = responseJson;
	}

	public Result<?, ?> createResult(ThirdPartyLoginResult data, Exception ex, Status status){
		ThirdPartyLoginCall call = new ThirdPartyLoginCall(this);
		populateResult(call, data, ex, status);
		return call;
	}
	
	@Override
	public ThirdPartyLoginResult getData() {
		return this.parseResponse();
	}

	@Override
	public Class<ThirdPartyLoginResult> getDataClass() {
		return ThirdPartyLoginResult.class;
	}

	@Override
	public TaskEvent<?,?> getEvent() {
		return new ThirdPartyLoginLoader(this);
	}

	public ThirdPartyLoginResult parseResponse() {
		// JSON parser set up with the service's date format
		com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
		// Gson throws on malformed JSON or on dates that do not match this pattern, and nothing
		// here catches it; a null JSON string gives a null response.
		MidasThirdPartyLoginResponseParameters response = builder.setDateFormat("yyyy-MM-dd'T'HH:mm:sszzz").create()
				.fromJson(responseJson, MidasThirdPartyLoginResponseParameters.class);
		
		ThirdPartyLoginResult result = new ThirdPartyLoginResult();
		result.setResponse(response);
		return result;
	}
}
