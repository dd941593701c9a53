/*
 * Response for a page of trending items: Data pairs a MidasFavoriteItemData array named Trendings
 * with a NextCursor string. Its shape matches MidasGetTrendingResponseParameters field for field,
 * but the two Data types are distinct classes and cannot be used in place of each other.
 */
package com.seldedex.android.webservice;

public class MidasGetShowResponseParameters extends
		MidasResponseParametersBase {
	public static class Data {
 
		public Data(MidasGetShowResponseParameters owner) {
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

		final private MidasGetShowResponseParameters owner;

	}

	private Data Data;

	public Data getData() {
		return Data;
	}

	public void setData(Data aData) {
		Data = aData;
	}

}
