/*
 * Wraps a counts response as five int totals inside a nested Data object, reached through getData
 * and setData; each member only reads or writes one field, with no checks.
 */
package com.seldedex.android.webservice;

public class MidasGetUserCountsResponseParameters extends MidasResponseParametersBase
{
	/**
	 * Data is non-static, so it can only be created with an enclosing response instance.
	 */
	public class Data
	{
		public int getFavoritesCount()
		{
			return FavoritesCount;
		}
		public int getFollowedByUsersCount()
		{
			return FollowedByUsersCount;
		}
		public int getFollowingCollectionsCount()
		{
			return FollowingCollectionsCount;
		}
		public int getFollowingUsersCount()
		{
			return FollowingUsersCount;
		}
		public int getOwnedCollectionsCount()
		{
			return OwnedCollectionsCount;
		}
		public void setFavoritesCount(int value)
		{
			FavoritesCount = value;
		}
		public void setFollowedByUsersCount(int value)
		{
			FollowedByUsersCount = value;
		}
		public void setFollowingCollectionsCount(int value)
		{
			FollowingCollectionsCount = value;
		}
		public void setFollowingUsersCount(int value)
		{
			FollowingUsersCount = value;
		}
		public void setOwnedCollectionsCount(int value)
		{
			OwnedCollectionsCount = value;
		}
		/**
		 * All five counts share one declaration; as ints they read 0 when never set, so a real
		 * zero cannot be told apart from a value the response left out.
		 */
		private int FavoritesCount, FollowedByUsersCount, FollowingCollectionsCount, FollowingUsersCount, OwnedCollectionsCount;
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
	 * Null until setData runs, so callers of getData must allow for null.
	 */
	private Data Data;
}
