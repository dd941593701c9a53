/*
 * Response whose payload is one MidasFavoriteItemData rather than an inner Data class; it stays
 * null until setData runs.
 */
package com.seldedex.android.webservice;

public class MidasPostFavoriteResponseParameters extends MidasResponseParametersBase {
    private MidasFavoriteItemData Data;

    public MidasFavoriteItemData getData() {
        return Data;
    }

    public void setData(MidasFavoriteItemData data) {
        Data = data;
    }
}
