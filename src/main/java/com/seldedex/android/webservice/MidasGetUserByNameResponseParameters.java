/*
 * Response wrapper holding one MidasUserData in Data, null until setData is called.
 */
package com.seldedex.android.webservice;

public class MidasGetUserByNameResponseParameters extends
		MidasResponseParametersBase {

	private MidasUserData Data;

	public MidasUserData getData() {
		return Data;
	}

	public void setData(MidasUserData aData) {
		Data = aData;
	}
}
