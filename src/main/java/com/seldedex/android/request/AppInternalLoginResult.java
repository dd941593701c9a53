/*
 * Wraps the typed reply of the app login call as a ServiceResponse; getResponseBase returns that
 * same object as MidasResponseParametersBase, or null until setResponse is called.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasAppInternalLoginResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class AppInternalLoginResult extends ServiceResponse
{
	private MidasAppInternalLoginResponseParameters response;
	public MidasAppInternalLoginResponseParameters getResponse() { return response; }
	public void setResponse(MidasAppInternalLoginResponseParameters r) { response=r; }
	
	@Override
	public MidasResponseParametersBase getResponseBase() { return getResponse(); }
}
