/*
 * Response holding a page of related favorites: the outer class keeps one Data, and Data pairs a
 * MidasFavoriteItemData array with a NextCursor string.
 */
package com.seldedex.android.webservice;

public class MidasGetFavoritesRelatedByIdResponseParameters extends
		MidasResponseParametersBase {

	public static class Data {

		private MidasFavoriteItemData[] Favorites;

		private String NextCursor;

		public Data(MidasGetFavoritesRelatedByIdResponseParameters owner) {
			super();
			this.owner = owner;
		}

		/**
		 * Returns the stored array itself, not a copy, so changes to its elements are seen by
		 * every holder of this Data. It is null until setFavorites runs.
		 */
		public MidasFavoriteItemData[] getFavorites() {
			return Favorites;
		}

		public String getNextCursor() {
			return NextCursor;
		}

		public void setFavorites(MidasFavoriteItemData[] aFavorites) {
			Favorites = aFavorites;
		}

		public void setNextCursor(String aNextCursor) {
			NextCursor = aNextCursor;
		}

		final private MidasGetFavoritesRelatedByIdResponseParameters owner;
	}

	private Data Data;

	public Data getData() {
		return Data;
	}

	public void setData(Data aData) {
		Data = aData;
	}
}
