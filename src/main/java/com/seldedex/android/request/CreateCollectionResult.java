/*
 * Holds the create-collection reply stored by callService; getResponseBase returns it as
 * MidasResponseParametersBase so base-typed code can read it, null until setResponse is called.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasCreateCollectionResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class CreateCollectionResult extends ServiceResponse
{
	private MidasCreateCollectionResponseParameters response;
	public MidasCreateCollectionResponseParameters getResponse() { return response; }
	public void setResponse(MidasCreateCollectionResponseParameters r) { response=r; }
	
	@Override
	public MidasResponseParametersBase getResponseBase() { return getResponse(); }
}
