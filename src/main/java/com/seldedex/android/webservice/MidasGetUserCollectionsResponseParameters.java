/*
 * Wraps a response whose Data holds an array of MidasCollectionItemData and a NextCursor string,
 * reached through getData and setData.
 */
package com.seldedex.android.webservice;

public class MidasGetUserCollectionsResponseParameters extends MidasResponseParametersBase
{
	/**
	 * Data is a non-static inner class, so each instance needs an enclosing
	 * MidasGetUserCollectionsResponseParameters object.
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

	/**
	 * Stays null until setData runs, so getData can return null.
	 */
	private Data Data;
}
