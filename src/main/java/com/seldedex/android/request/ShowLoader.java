/*
 * Fetches a show from the Midas service for a user session, using nc, a keyword and a time span.
 * getData calls fetch, which copies these and the session values into new parameters, calls
 * getShow and wraps the reply in a ShowResponse. createResult and getEvent return a call and a
 * factory that hold this loader.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetShowRequestParameters;
import com.seldedex.android.webservice.MidasGetShowResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class ShowLoader extends UserServiceRequest<ShowResponse> {

	private String nc;
	private String keyword;
	/**
	 * Sent as the Tst parameter with no range check here.
	 */
	private int timeSpan;

	public ShowLoader(String sessionId, long userSessionId, long userId, String nc, String keyword, int timeSpan) {
		super(sessionId, userSessionId, userId);
		this.nc = nc;
		this.keyword = keyword;
		this.timeSpan = timeSpan;
	}

	/**
	 * Creates the call around this loader, then populateResult fills in the response, exception
	 * and status.
	 */
	public Result<?, ?> createResult(ShowResponse response, Exception exception, Status cancelled) {
		ShowCall call = new ShowCall(this);

		populateResult(call, response, exception, cancelled);

		return call;
	}

	@Override
	public TaskEvent<?, ?> getEvent() {
		return new ShowFactory(this);
	}

	@Override
	public Class<ShowResponse> getDataClass() {
		return ShowResponse.class;
	}

	@Override
	public ShowResponse getData() {
		return fetch();
	}

	/**
	 * Reads nc at call time, so a setNc made before the task runs replaces the value given to the
	 * constructor.
	 */
	public ShowResponse fetch() {
		MidasService service = getService();
		MidasGetShowRequestParameters params = new MidasGetShowRequestParameters(getSessionId());
		params.setNc(nc);
		params.setTst(timeSpan);
		params.setCkw(keyword);
		params.setUsid(getUserSessionId());
		params.setUid(getUserId());
		// Any exception from getShow is not caught and passes out through getData.
		MidasGetShowResponseParameters response = service.getShow(params);

		ShowResponse output = new ShowResponse();
		output.setResponse(response);
		return output;
	}

	/**
	 * The only field that can change after construction; keyword and time span are fixed.
	 */
	public void setNc(String nc) {
		this.nc = nc;
	}

	public String getNc() {
		return nc;
	}

}
