/*
 * Response holding a MidasUserData in Data, readable through getUserData, with no setter.
 */
package com.seldedex.android.webservice;

public class MidasAppInternalSignUpResponseParameters extends MidasResponseParametersBase {

	private MidasUserData Data;

	public MidasAppInternalSignUpResponseParameters() {
	}

	public MidasUserData getUserData() {
		return Data;
	}
}
