package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasThirdPartyLoginResponseParameters;

/**
 * Builds a login result from a JSON string already in hand. No call to getService is made.
 */
public class ThirdPartyLoginRequest extends ServiceRequestBase {
	private String responseJson;
	
	public ThirdPartyLoginRequest(String responseJson) {
		this.responseJson = responseJson;
	}

	public Result<?, ?> createCall(ThirdPartyLoginResult data, Exception ex, Status status){
		ThirdPartyLoginCall call = new ThirdPartyLoginCall(this);
		populateResult(call, data, ex, status);
		return call;
	}
	
	/**
	 * A data object of another type throws ClassCastException here, while null passes through.
	 */
	@Override
	public Result<?,?> createCall(Object data, Exception ex,
			Status status) {
		return this.createCall((ThirdPartyLoginResult)data, ex, status);
	}
	
	@Override
	public Object getData() {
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

	/**
	 * Parses synchronously in the caller of getData.
	 */
	public ThirdPartyLoginResult parseResponse() {
		// JSON parser set up with the service's date format
		com.a.a.r builder = new com.a.a.r();
		MidasThirdPartyLoginResponseParameters response = builder.a("yyyy-MM-dd'T'HH:mm:sszzz").c()
				.a(responseJson, MidasThirdPartyLoginResponseParameters.class);
		
		// The parsed response is stored as returned. Nothing here checks its contents.
		ThirdPartyLoginResult result = new ThirdPartyLoginResult();
		result.setResponse(response);
		return result;
	}
}
