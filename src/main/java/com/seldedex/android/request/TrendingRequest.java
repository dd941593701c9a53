/*
 * Runs the trending query for the current user session. getData calls fetchTrending, which copies
 * the inherited session values and this request's filter fields into a
 * MidasGetTrendingRequestParameters. It then makes one getTrending call on the service and wraps
 * the reply in a TrendingResponse. createResult and getEvent each build a new TrendingTask or
 * TrendingLoader that points back to this same request.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetTrendingRequestParameters;
import com.seldedex.android.webservice.MidasGetTrendingResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class TrendingRequest extends UserServiceRequest<TrendingResponse> {

	private String namespace;
	private String contentTypeId;
	private int vipFlag;
	private int foreignFlag;
	
	protected TrendingRequest() {
		super(null, 0, 0);
	}

	/**
	 * Wrap the trending response in a task bound to this request.
	 */
	public Result<?, ?> createResult(TrendingResponse result, Exception error, Status status) {
		// A new task is built on each call, and each one points back to this request.
		TrendingTask task = new TrendingTask(this);
		populateResult(task, result, error, status);
		
		return task;
	}
	
	/**
	 * Set the namespace parameter of the trending request.
	 */
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
	
	/**
	 * @inheritDoc
	 */
	@Override
	public TrendingResponse getData() {
		return fetchTrending();
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public Class<TrendingResponse> getDataClass() {
		return TrendingResponse.class;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public TaskEvent<?, ?> getEvent() {
		return new TrendingLoader(this);
	}
	
	/**
	 * Get the namespace parameter of the trending request.
	 */
	public String getNamespace() {
		return namespace;
	}
	
	public TrendingResponse fetchTrending() {
		MidasService service = getService();
		MidasGetTrendingRequestParameters requestParameters = new MidasGetTrendingRequestParameters(getSessionId());
		
		requestParameters.setNc(namespace);
		requestParameters.setCtid(contentTypeId);
		requestParameters.setVip(vipFlag);
		requestParameters.setFgn(foreignFlag);
		
	    requestParameters.setUsid(getUserSessionId());
	    requestParameters.setUid(getUserId());
		
		// Nothing is caught here, so an exception from getTrending leaves getData without a
		// result.
		MidasGetTrendingResponseParameters remoteResponse = service.getTrending(requestParameters);
		
		TrendingResponse userResponse = new TrendingResponse();
		// The reply is stored as is; a null reply makes getResponseBase return null.
		userResponse.setTrending(remoteResponse);
		
		return userResponse;
	}
}
