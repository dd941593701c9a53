package com.seldedex.android.webservice;

/**
 * Reply of the file upload; it holds only what the base class defines.
 */
public class MidasWebUploadResponseParameters extends MidasResponseParametersBase {

	public MidasWebUploadResponseParameters() {
	}
}
