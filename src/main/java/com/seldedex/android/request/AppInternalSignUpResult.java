/*
 * Holds the sign-up reply that callService stores through setResponse; getResponseBase exposes the
 * same object as MidasResponseParametersBase, and returns null if nothing was set.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasAppInternalSignUpResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class AppInternalSignUpResult extends ServiceResponse
{
	private MidasAppInternalSignUpResponseParameters response;
	public MidasAppInternalSignUpResponseParameters getResponse() { return response; }
	public void setResponse(MidasAppInternalSignUpResponseParameters r) { response=r; }
	
	@Override
	public MidasResponseParametersBase getResponseBase() { return getResponse(); }
}
