/*
 * Response type adding no fields to its base class.
 */
package com.seldedex.android.webservice;

public class MidasCancelFollowUserResponseParameters extends MidasResponseParametersBase {

	public MidasCancelFollowUserResponseParameters() {
	}
}
