/*
 * Response wrapper holding one MidasFavoriteItemData in Data, which stays null until setData is
 * called.
 */
package com.seldedex.android.webservice;

public class MidasGetFavoriteByUniqueIdResponseParameters extends
		MidasResponseParametersBase {
	private MidasFavoriteItemData Data;

	public MidasFavoriteItemData getData() {
		return Data;
	}

	public void setData(MidasFavoriteItemData aData) {
		Data = aData;
	}
}
