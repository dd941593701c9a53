/*
 * Response wrapper holding one MidasFavoriteItemData in Data, read and written through getData and
 * setData.
 */
package com.seldedex.android.webservice;

public class MidasAddTagToPostResponseParameters extends MidasResponseParametersBase {

	private MidasFavoriteItemData Data;

	public MidasAddTagToPostResponseParameters() {
	}

	public MidasFavoriteItemData getData() {
		return Data;
	}

	public void setData(MidasFavoriteItemData data) {
		Data = data;
	}
}
