/*
 * Wraps a response whose Data holds an array of MidasCollectionItemData and a NextCursor string;
 * its fields match those of MidasGetUserCollectionsResponseParameters one for one.
 */
package com.seldedex.android.webservice;

public class MidasGetUserFavoriteCollectionsResponseParameters extends MidasResponseParametersBase
{
	/**
	 * Non-static inner class, so instances need an outer response object.
	 */
	public class Data
	{
		public MidasCollectionItemData[] getCollections()
		{
			return Collections;
		}

		public String getNextCursor()
		{
			return NextCursor;
		}

		public void setCollections(MidasCollectionItemData[] collections)
		{
			Collections = collections;
		}

		public void setNextCursor(String nextCursor)
		{
			NextCursor = nextCursor;
		}

		/**
		 * getCollections returns this same array, not a copy, so a caller's changes show here too.
		 */
		private MidasCollectionItemData[] Collections;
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
