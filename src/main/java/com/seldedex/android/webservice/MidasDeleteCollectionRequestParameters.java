/*
 * Signed parameters for the "collections/destroy" action; cid and csid are MidasParam longs that
 * read 0 until set, and the token goes to the authenticated base for signing.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasDeleteCollectionRequestParameters extends MidasAuthRequestParametersBase {

	@MidasParam
	private long cid;

	@MidasParam
	private long csid;

	public MidasDeleteCollectionRequestParameters(final String token)
	{
		super(token);
	}

	@Override
	public String getAction() {
		return "collections/destroy";
	}

	public long getCid() {
		return cid;
	}

	public long getCsid() {
		return csid;
	}

	public void setCid(long v) {
		cid = v;
	}

	public void setCsid(long v) {
		csid = v;
	}

}
