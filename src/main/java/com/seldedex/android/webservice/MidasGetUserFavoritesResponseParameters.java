/*
 * Wraps a response whose Data holds a MidasFavoriteItemData array, a NextCursor string and an int
 * TotalCount, reached through getData and setData.
 */
package com.seldedex.android.webservice;

public class MidasGetUserFavoritesResponseParameters extends MidasResponseParametersBase
{
	/**
	 * Non-static inner class, so it needs an enclosing response instance.
	 */
	public class Data
	{
		public MidasFavoriteItemData[] getFavorites()
		{
			return Favorites;
		}

		public String getNextCursor()
		{
			return NextCursor;
		}
		
		public int getTotalCount()
		{
			return TotalCount;
		}

		public void setFavorites(MidasFavoriteItemData[] favorites)
		{
			Favorites = favorites;
		}

		public void setNextCursor(String nextCursor)
		{
			NextCursor = nextCursor;
		}
		
		public void setTotalCount(int totalCount)
		{
			TotalCount = totalCount;
		}

		private MidasFavoriteItemData[] Favorites;
		private String NextCursor;
		/**
		 * TotalCount is stored on its own and is not derived from the length of Favorites; it
		 * reads 0 if never set.
		 */
		private int TotalCount;
	}
	public Data getData()
	{
		return Data;
	}
	public void setData(Data data)
	{
		Data = data;
	}
	private Data Data;
}
