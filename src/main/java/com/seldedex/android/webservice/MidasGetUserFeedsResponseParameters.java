/*
 * Models a feeds response in three nested levels: the response holds a Data object, Data holds a
 * Feed array and a NextCursor string, and each Feed is a flat record of ids, names, image URL
 * arrays, a creation Date and several int codes. Every member is a plain getter or setter over a
 * private field, with no checks, defaults or conversion. Feed and Data are both non-static inner
 * classes, so a Feed needs an enclosing Data instance, and that Data in turn needs an enclosing
 * response instance.
 */
package com.seldedex.android.webservice;

import java.util.Date;

public class MidasGetUserFeedsResponseParameters extends MidasResponseParametersBase
{
	public class Data
	{
		/**
		 * Feed holds a group of User-prefixed fields and a group of FollowedUser-prefixed fields
		 * with the same five parts (id, shard id, display name, image URL, Vip), plus collection
		 * fields (id, shard id, name), item fields (id, title, provider and three image arrays)
		 * and its own Id, ShardId and QueryId.
		 */
		public class Feed
		{
			public long getCollectionId()
			{
				return CollectionId;
			}

			public String getCollectionName()
			{
				return CollectionName;
			}

			public long getCollectionShardId()
			{
				return CollectionShardId;
			}

			public String getCommentContent()
			{
				return CommentContent;
			}

			/**
			 * Returns the stored java.util.Date itself; Date is mutable, so a caller that changes
			 * it also changes this Feed.
			 */
			public Date getCreatedTime()
			{
				return CreatedTime;
			}

			/**
			 * FeedType, ItemProvider and the two Vip values are raw ints passed through unchanged;
			 * nothing in this class maps them to named cases.
			 */
			public int getFeedType()
			{
				return FeedType;
			}

			public String getFollowedUserDisplayName()
			{
				return FollowedUserDisplayName;
			}

			public long getFollowedUserId()
			{
				return FollowedUserId;
			}

			public String getFollowedUserImageUrl()
			{
				return FollowedUserImageUrl;
			}

			public long getFollowedUserShardId()
			{
				return FollowedUserShardId;
			}

			public int getFollowedUserVip()
			{
				return FollowedUserVip;
			}

			public long getId()
			{
				return Id;
			}

			/**
			 * ItemId is a String, while every other id in Feed is a long, so it cannot be compared
			 * with them directly.
			 */
			public String getItemId()
			{
				return ItemId;
			}

			/**
			 * The three image arrays are returned by reference, not copied, and are null when
			 * never set.
			 */
			public String[] getItemMediumImageArray()
			{
				return ItemMediumImageArray;
			}

			public String[] getItemOriginalImageArray()
			{
				return ItemOriginalImageArray;
			}

			public int getItemProvider()
			{
				return ItemProvider;
			}

			public String[] getItemSmallImageUrlArray()
			{
				return ItemSmallImageUrlArray;
			}

			public String getItemTitle()
			{
				return ItemTitle;
			}

			public long getQueryId()
			{
				return QueryId;
			}

			public long getShardId()
			{
				return ShardId;
			}

			public String getUserDisplayName()
			{
				return UserDisplayName;
			}

			public long getUserId()
			{
				return UserId;
			}

			public String getUserImageUrl()
			{
				return UserImageUrl;
			}

			public long getUserShardId()
			{
				return UserShardId;
			}

			public int getUserVip()
			{
				return UserVip;
			}

			public void setCollectionId(long collectionId)
			{
				CollectionId = collectionId;
			}

			public void setCollectionName(String collectionName)
			{
				CollectionName = collectionName;
			}

			public void setCollectionShardId(long collectionShardId)
			{
				CollectionShardId = collectionShardId;
			}

			public void setCommentContent(String commentContent)
			{
				CommentContent = commentContent;
			}

			public void setCreatedTime(Date createdTime)
			{
				CreatedTime = createdTime;
			}

			public void setFeedType(int feedType)
			{
				FeedType = feedType;
			}

			public void setFollowedUserDisplayName(String followedUserDisplayName)
			{
				FollowedUserDisplayName = followedUserDisplayName;
			}

			public void setFollowedUserId(long followedUserId)
			{
				FollowedUserId = followedUserId;
			}

			public void setFollowedUserImageUrl(String followedUserImageUrl)
			{
				FollowedUserImageUrl = followedUserImageUrl;
			}

			public void setFollowedUserShardId(long followedUserShardId)
			{
				FollowedUserShardId = followedUserShardId;
			}

			public void setFollowedUserVip(int followedUserVip)
			{
				FollowedUserVip = followedUserVip;
			}

			public void setId(long id)
			{
				Id = id;
			}

			public void setItemId(String itemId)
			{
				ItemId = itemId;
			}

			public void setItemMediumImageArray(String[] itemMediumImageArray)
			{
				ItemMediumImageArray = itemMediumImageArray;
			}

			public void setItemOriginalImageArray(String[] itemOriginalImageArray)
			{
				ItemOriginalImageArray = itemOriginalImageArray;
			}

			public void setItemProvider(int itemProvider)
			{
				ItemProvider = itemProvider;
			}

			public void setItemSmallImageUrlArray(String[] itemSmallImageUrlArray)
			{
				ItemSmallImageUrlArray = itemSmallImageUrlArray;
			}

			public void setItemTitle(String itemTitle)
			{
				ItemTitle = itemTitle;
			}

			public void setQueryId(long queryId)
			{
				QueryId = queryId;
			}

			public void setShardId(long shardId)
			{
				ShardId = shardId;
			}

			public void setUserDisplayName(String userDisplayName)
			{
				UserDisplayName = userDisplayName;
			}

			public void setUserId(long userId)
			{
				UserId = userId;
			}

			public void setUserImageUrl(String userImageUrl)
			{
				UserImageUrl = userImageUrl;
			}

			public void setUserShardId(long userShardId)
			{
				UserShardId = userShardId;
			}

			public void setUserVip(int userVip)
			{
				UserVip = userVip;
			}

			/**
			 * The long and int fields read 0, and the String, Date and array fields read null,
			 * when never set, so an id of 0 cannot be told apart from a missing one.
			 */
			private long CollectionId;
			private String CollectionName;
			private long CollectionShardId;
			private String CommentContent;
			private Date CreatedTime;
			private int FeedType;
			private String FollowedUserDisplayName;
			private long FollowedUserId;
			private String FollowedUserImageUrl;
			private long FollowedUserShardId;
			private int FollowedUserVip;
			private long Id;
			private String ItemId;
			private String[] ItemMediumImageArray;
			private String[] ItemOriginalImageArray;
			private int ItemProvider;
			private String[] ItemSmallImageUrlArray;
			private String ItemTitle;
			private long QueryId;
			private long ShardId;
			private String UserDisplayName;
			private long UserId;
			private String UserImageUrl;
			private long UserShardId;
			private int UserVip;
		}

		/**
		 * Returns the Feed array as stored; it is null until setFeeds runs.
		 */
		public Feed[] getFeeds()
		{
			return Feeds;
		}

		public String getNextCursor()
		{
			return NextCursor;
		}

		public void setFeeds(Feed[] feeds)
		{
			Feeds = feeds;
		}

		public void setNextCursor(String nextCursor)
		{
			NextCursor = nextCursor;
		}

		/**
		 * NextCursor is kept as a plain String; nothing in this class reads or checks it.
		 */
		private Feed[] Feeds;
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
	 * Null until setData runs.
	 */
	private Data Data;
}
