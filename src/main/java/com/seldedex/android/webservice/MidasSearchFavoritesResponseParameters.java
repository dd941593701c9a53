/*
 * Response Data for a favorites search: an int TotalCount, a NextCursor string and a Favorites
 * array of MidasFavoriteItemData.
 */
package com.seldedex.android.webservice;

public class MidasSearchFavoritesResponseParameters extends MidasResponseParametersBase {
    /**
     * Data is a non-static inner class, so code outside this class needs an enclosing instance to
     * construct one; getFavorites returns the stored array, not a copy.
     */
    public class Data {
    	private int TotalCount;
    	private String NextCursor;
    	private MidasFavoriteItemData[] Favorites;

		public int getTotalCount() {
			return TotalCount;
		}

		public void setTotalCount(int totalCount) {
			this.TotalCount = totalCount;
		}
		
		public String getNextCursor() {
			return NextCursor;
		}

		public void setNextCursor(String nextCursor) {
			this.NextCursor = nextCursor;
		}

		public MidasFavoriteItemData[] getFavorites() {
			return Favorites;
		}

		public void setFavorites(MidasFavoriteItemData[] favorites) {
			this.Favorites = favorites;
		}
    }
	
	private Data Data;
	
	public Data getData() {
		return Data;
	}

	public void setData(Data data) {
		this.Data = data;
	}
}
