/*
 * Result typed by SendFeedbackRequest and SendFeedbackResult that keeps a final reference to the
 * request that produced it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class SendFeedbackCall extends Result<SendFeedbackRequest, SendFeedbackResult> {

	final SendFeedbackRequest request;
	public SendFeedbackCall(SendFeedbackRequest request) {
		this.request = request;
	}

}
