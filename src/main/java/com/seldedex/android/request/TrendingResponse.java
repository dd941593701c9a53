/*
 * Wraps the trending service reply so ServiceResponse code can reach it through getResponseBase,
 * which returns exactly what setTrending stored, or null if setTrending was never called.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasGetTrendingResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class TrendingResponse extends ServiceResponse {

	private MidasGetTrendingResponseParameters trending;

	/**
	 * Get the trending elements for the request.
	 */
	public MidasGetTrendingResponseParameters getTrending() {
		return trending;
	}

	/**
	 * Set the trending elements.
	 */
	public void setTrending(MidasGetTrendingResponseParameters result) {
		this.trending = result;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		return getTrending();
	}
}
