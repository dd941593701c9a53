/*
 * Wraps a response whose Data holds a single int, UserCount, reached through getData and setData.
 */
package com.seldedex.android.webservice;

public class MidasGetUserFavoritesCountResponseParameters extends MidasResponseParametersBase
{
	public class Data
	{
		public int getUserCount()
		{
			return UserCount;
		}

		public void setUserCount(int value)
		{
			UserCount = value;
		}

		/**
		 * Reads 0 when never set, and Data itself is null until setData runs.
		 */
		private int UserCount;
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
