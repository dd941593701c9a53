/*
 * Holds the two @MidasParam-marked values ieid and ipid for the fixed "favorites/destroy" action.
 * The constructor's single string goes unchanged to MidasAuthRequestParametersBase.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

public class MidasDeleteFavoriteRequestParameters extends MidasAuthRequestParametersBase {

	@Override
	public String getAction() {
		return "favorites/destroy";
	}
	
	@MidasParam
	private String ieid;
	
	@MidasParam
	private long ipid;
	
	public MidasDeleteFavoriteRequestParameters(String path) {
		super(path);
	}
	
	public String getIeid() {
		return ieid;
	}
	
	public long getIpid() {
		return ipid;
	}
	
	public void setIeid(String ieid) {
		this.ieid = ieid;
	}
	
	public void setIpid(long ipid) {
		this.ipid = ipid;
	}
}
