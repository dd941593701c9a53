/*
 * Wraps a response whose Data holds a MidasUserData array named Followers and a NextCursor string.
 */
package com.seldedex.android.webservice;

public class MidasGetUserFollowersResponseParameters extends MidasResponseParametersBase
{
	/**
	 * Non-static inner class; instances need an enclosing response object.
	 */
	public class Data
	{
		public MidasUserData[] getFollowers()
		{
			return Followers;
		}
		public String getNextCursor()
		{
			return NextCursor;
		}
		public void setFollowers(MidasUserData[] value)
		{
			Followers = value;
		}
		public void setNextCursor(String value)
		{
			NextCursor = value;
		}
		/**
		 * Both stay null until their setters run, and the array is returned by reference.
		 */
		private MidasUserData[] Followers;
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
