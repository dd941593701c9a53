/*
 * Extends MidasRequestParametersBase rather than the authenticated base, and its constructor takes
 * no argument. The action string is fixed.
 */
package com.seldedex.android.webservice;

public class MidasGetConfigurationsRequestParameters extends MidasRequestParametersBase {

	public MidasGetConfigurationsRequestParameters() {
		
	}
	
	@Override
	public String getAction() {
		return "Config/getConfigurations";
	}
}
