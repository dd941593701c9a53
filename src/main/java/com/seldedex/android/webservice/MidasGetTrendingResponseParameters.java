/*
 * Response for a trending page: the outer class keeps one Data, and Data holds the Trendings array
 * of MidasFavoriteItemData plus a NextCursor string. getTrendings returns the stored array itself,
 * not a copy, and the array is null until setTrendings is called.
 */
package com.seldedex.android.webservice;

public class MidasGetTrendingResponseParameters extends
		MidasResponseParametersBase {

	public static class Data {

		public Data(MidasGetTrendingResponseParameters owner) {
			super();
			this.owner = owner;
		}

		private String NextCursor;

		private MidasFavoriteItemData[] Trendings;

		public String getNextCursor() {
			return NextCursor;
		}

		public MidasFavoriteItemData[] getTrendings() {
			return Trendings;
		}

		public void setNextCursor(String nc) {
			NextCursor = nc;
		}

		public void setTrendings(MidasFavoriteItemData[] aTrendings) {
			Trendings = aTrendings;
		}

		final private MidasGetTrendingResponseParameters owner;

	}

	private Data Data;

	public Data getData() {
		return Data;
	}

	public void setData(Data aData) {
		Data = aData;
	}

}
