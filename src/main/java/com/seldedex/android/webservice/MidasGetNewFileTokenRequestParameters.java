/*
 * Request for the Upload/imageUploadTokens action, with one int MidasParam field, uitc, that is
 * set through setUitc and is 0 by default. The auth token goes to the base constructor.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasGetNewFileTokenRequestParameters extends
		MidasAuthRequestParametersBase {

	public MidasGetNewFileTokenRequestParameters(String aAuthToken) {
		super(aAuthToken);
	}
	
	@MidasParam
	private int uitc;

	public int getUitc() {
		return uitc;
	}

	public void setUitc(int aUitc) {
		uitc = aUitc;
	}

	@Override
	public String getAction() {
		return "Upload/imageUploadTokens";
	}

}
