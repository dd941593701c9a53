/*
 * Wraps a response whose Data holds an array of MidasFavoriteItemData and a NextCursor string.
 */
package com.seldedex.android.webservice;

public class MidasGetUserFavoritesInCollectionResponseParameters extends MidasResponseParametersBase
{
	/**
	 * Non-static inner class; creating one needs an enclosing response object.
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
		public void setFavorites(MidasFavoriteItemData[] value)
		{
			Favorites = value;
		}
		public void setNextCursor(String value)
		{
			NextCursor = value;
		}
		/**
		 * The array is stored and returned by reference, and it is null until setFavorites runs.
		 */
		private MidasFavoriteItemData[] Favorites;
		private String NextCursor;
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
