/*
 * Sends one feedback report through MidasService. It has three constructors, and each fills a
 * different group of fields: the five-argument one sets type 5 and a second user, the
 * seven-argument one sets type 6 and content ids, and the six-argument one sets a caller-chosen
 * type with an item eid and pid. sendFeedback copies every field onto one
 * MidasSendFeedbackRequestParameters whichever constructor ran, so fields that a constructor did
 * not set go out at their Java defaults. The response is wrapped in a SendFeedbackResult. getData,
 * getEvent and createResult connect this request to the task types in the same way as the other
 * requests.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasSendFeedbackRequestParameters;
import com.seldedex.android.webservice.MidasSendFeedbackResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class SendFeedbackRequest extends UserServiceRequest<SendFeedbackResult> {
	private String email;
	private String comment;
	private long feedbackType;
	/**
	 * Second user id and user session id, set only by the five-argument constructor and sent
	 * through setFuid and setFusid.
	 */
	private long userId2;
	private long userSessionId2;

	/**
	 * Content ids, set only by the seven-argument constructor; otherwise they are sent as 0.
	 */
	private long contentId;
	private long contentSessionId;
	private long contentUserId;
	private long contentUserSessionId;
	/**
	 * Item eid and pid, set only by the six-argument constructor; otherwise they are sent as null
	 * and 0.
	 */
	private String contentEid;
	private int contentPid;

	public SendFeedbackRequest(String sessionId, long userSessionId, long userId, long userId2,
			long userSessionId2) {
		super(sessionId, userSessionId, userId);
		
		// Fixed type 5 for this constructor; the content fields keep their defaults of 0 or null.
		feedbackType = 5;
		this.userId2 = userId2;
		this.userSessionId2 = userSessionId2;
	}

	public SendFeedbackRequest(String sessionId, long userSessionId, long userId, long contentId,
			long contentSessionId, long contentUserId, long contentUserSessionId) {
		super(sessionId, userSessionId, userId);
		
		// Fixed type 6 for this constructor; userId2, userSessionId2 and contentPid stay 0 and
		// contentEid stays null.
		feedbackType = 6;
		this.contentId = contentId;
		this.contentSessionId = contentSessionId;
		this.contentUserId = contentUserId;
		this.contentUserSessionId = contentUserSessionId;
	}

	public SendFeedbackRequest(String sessionId, long userSessionId, long userId, String contentEid, int contentPid, long feedbackType) {
		super(sessionId, userSessionId, userId);
		
		// Only this constructor lets the caller pick the type; the content ids and second-user ids
		// stay 0.
		this.feedbackType = feedbackType;
		
		this.contentEid = contentEid;
		this.contentPid = contentPid;
	}

	public Result<?, ?> createResult(SendFeedbackResult data, Exception ex, Status status){
		SendFeedbackCall call = new SendFeedbackCall(this);
		populateResult(call, data, ex, status);
		return call;
	}
	
	@Override
	public SendFeedbackResult getData() {
		return this.sendFeedback();
	}

	@Override
	public Class<SendFeedbackResult> getDataClass() {
		return SendFeedbackResult.class;
	}

	@Override
	public TaskEvent<?,?> getEvent() {
		return new SendFeedbackLoader(this);
	}

	/**
	 * Blocks until the service returns and catches nothing. With the five-argument constructor,
	 * for example, the four content ids, the pid and the eid are still sent, as 0 or null.
	 */
	public SendFeedbackResult sendFeedback() {
		MidasService midasService = this.getService();
		
		// Like the user search, this parameter type takes the user session id, user id and session
		// id in its constructor, and the two ids are then also set on the next lines.
		MidasSendFeedbackRequestParameters requestParam = new MidasSendFeedbackRequestParameters(this.getUserSessionId(), this.getUserId(), this.getSessionId());
		requestParam.setUid(this.getUserId());
		requestParam.setUsid(this.getUserSessionId());
		requestParam.setIeid(contentEid);
		requestParam.setIpid(contentPid);
		requestParam.setCid(contentId);
		requestParam.setCsid(contentSessionId);
		requestParam.setCuid(contentUserId);
		requestParam.setCusid(contentUserSessionId);
		requestParam.setFbc(this.getComment());
		requestParam.setFbe(this.getEmail());
		requestParam.setFuid(userId2);
		requestParam.setFusid(userSessionId2);
		requestParam.setFbt(feedbackType);
		
		MidasSendFeedbackResponseParameters response = midasService.SendFeedback(requestParam);

		SendFeedbackResult result = new SendFeedbackResult();
		result.setResponse(response);
		return result;
	}

	public String getEmail() {
		return email;
	}
	
	public String getComment() {
		return comment;
	}

}
