/*
 * Request carrying one MidasParam field, fuid, built on MidasAuthRequestParametersBase from an
 * auth token; getAction always names the users/counts action.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetUserStatisticsRequestParameters extends MidasAuthRequestParametersBase {
    @MidasParam
    private long fuid;

    public MidasGetUserStatisticsRequestParameters(String authToken) {
        super(authToken);
    }

    public long getFuid() {
        return fuid;
    }

    public void setFuid(long fuid) {
        this.fuid = fuid;
    }

	@Override
	public String getAction() {
		return "users/counts";
	}
}
