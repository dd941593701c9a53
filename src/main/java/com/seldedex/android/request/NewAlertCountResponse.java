/*
 * Holds the reply parameters from getNewAlertCount. getResponseBase returns the same object as
 * MidasResponseParametersBase, and it is null until setResponse has been called.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetNewAlertCountResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class NewAlertCountResponse extends ServiceResponse {

	private MidasGetNewAlertCountResponseParameters response;

	public MidasGetNewAlertCountResponseParameters getResponse() {
		return response;
	}

	public void setResponse(MidasGetNewAlertCountResponseParameters response) {
		this.response = response;
	}
	
	@Override
	public MidasResponseParametersBase getResponseBase() {
		return getResponse();
	}
	
	

}
