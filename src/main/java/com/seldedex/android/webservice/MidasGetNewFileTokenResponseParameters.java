/*
 * Response carrying an array of TokenInfo records, each with public OriginalImageUrl, UploadToken
 * and FileName strings. The class has no setter for Data, so getData returns null unless the
 * private field is filled by other means.
 */
package com.seldedex.android.webservice;

public class MidasGetNewFileTokenResponseParameters extends
		MidasResponseParametersBase {
	public static class TokenInfo {
		public String OriginalImageUrl;
		public String UploadToken;
		public String FileName;

		public TokenInfo(MidasGetNewFileTokenResponseParameters owner) {
			super();
			this.owner = owner;
		}

		final private MidasGetNewFileTokenResponseParameters owner;
	}

	private TokenInfo[] Data;

	public TokenInfo[] getData() {
		return Data;
	}

}
