/*
 * Holds the Midas send-feedback response and also hands it out through getResponseBase, so code
 * that only knows ServiceResponse can still read it.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasResponseParametersBase;
import com.seldedex.android.webservice.MidasSendFeedbackResponseParameters;

public class SendFeedbackResult extends ServiceResponse {
	private MidasSendFeedbackResponseParameters response;

	public MidasSendFeedbackResponseParameters getResponse() {
		return response;
	}

	public void setResponse(MidasSendFeedbackResponseParameters response) {
		this.response = response;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		// Returns null until setResponse has been called.
		return this.getResponse();
	}
}
