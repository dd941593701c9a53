/*
 * Task event for sending feedback; SendFeedbackRequest.getEvent builds one that holds that
 * request.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class SendFeedbackLoader extends TaskEvent<SendFeedbackRequest, SendFeedbackResult> {

	final SendFeedbackRequest request;
	public SendFeedbackLoader(SendFeedbackRequest request) {
		this.request = request;
	}

}
