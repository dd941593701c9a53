/*
 * An empty subclass of MidasResponseParametersBase that adds no fields or methods.
 */
package com.seldedex.android.webservice;

public class MidasFollowUserResponseParameters extends MidasResponseParametersBase {
	
}
