/*
 * Signed request parameters for the "favorites/addtagtoshow" action. The token goes to the
 * authenticated base, which signs in prepare; ieid, imi and ipid are MidasParam fields with plain
 * getters and setters, and ipid stays 0 until set.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasAddTagToPostRequestParameters extends MidasAuthRequestParametersBase {

	@MidasParam
	private String ieid;

	@MidasParam
	private String imi;

	@MidasParam
	private long ipid;

	public MidasAddTagToPostRequestParameters(final String token)
	{
		super(token);
	}

	@Override
	public String getAction() {
		return "favorites/addtagtoshow";
	}

	public String getIeid() {
		return ieid;
	}

	public String getImi() {
		return imi;
	}

	public long getIpid() {
		return ipid;
	}

	public void setIeid(String value) {
		ieid = value;
	}

	public void setImi(String value) {
		imi = value;
	}

	public void setIpid(long value) {
		ipid = value;
	}
}
