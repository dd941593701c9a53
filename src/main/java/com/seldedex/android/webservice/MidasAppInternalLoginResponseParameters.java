/*
 * Response holding a MidasUserData in Data, readable through getUserData, with no setter.
 */
package com.seldedex.android.webservice;

public class MidasAppInternalLoginResponseParameters extends MidasResponseParametersBase {

	private MidasUserData Data;

	public MidasAppInternalLoginResponseParameters() {
	}

	public MidasUserData getUserData() {
		return Data;
	}
}
