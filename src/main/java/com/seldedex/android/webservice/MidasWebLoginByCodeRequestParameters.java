/*
 * Request parameters built from a client id alone. They are aimed by an explicit path-and-query
 * string set by the caller, since getAction names no action and returns null.
 */
package com.seldedex.android.webservice;

public class MidasWebLoginByCodeRequestParameters extends MidasAuthRequestParametersBase {
	
	private String pathAndQuery;
	
	@Override
	public String getAction() {
		return null;
	}
	
	public MidasWebLoginByCodeRequestParameters(String clientId) {
		super(clientId);
	}

	@Override
	public String getPathAndQuery() {
		return pathAndQuery;
	}

	public void setPathAndQuery(String pathAndQuery) {
		this.pathAndQuery = pathAndQuery;
	}

}
