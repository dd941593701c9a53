/*
 * Signed parameters for the "collections/create" action, with one MidasParam string, cn, that is
 * null until set, and a token handed to the authenticated base.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasCreateCollectionRequestParameters extends MidasAuthRequestParametersBase {

	@MidasParam
	private String cn;

	public MidasCreateCollectionRequestParameters(final String token)
	{
		super(token);
	}

	@Override
	public String getAction() {
		return "collections/create";
	}

	public String getCn() {
		return cn;
	}

	public void setCn(String v) {
		cn = v;
	}

}
