/*
 * Plain data holder for one collection, with fifteen private fields and a getter and setter for
 * each; it does no validation or conversion, so values read back exactly as set.
 */
package com.seldedex.android.webservice;

import java.util.Date;

public class MidasCollectionItemData {

	/**
	 * Date fields are stored and returned as the same mutable Date object, so changing a returned
	 * Date changes this item.
	 */
	private Date CreatedTime;
	/**
	 * Disabled, IsFollowed, IsGift, IsUserCreated and Vip are plain ints; nothing here limits them
	 * to 0 or 1.
	 */
	private int Disabled;
	/**
	 * Both URL arrays are kept by reference: the setter keeps the caller's array and the getter
	 * returns that same array, and either may be null.
	 */
	private String[] FavoritesMediumImageUrls;
	private String[] FavoritesSmallImageUrls;
	/**
	 * Id, ShardId, UserId and UserShardId are longs that read 0 until set.
	 */
	private long Id;
	private int IsFollowed;
	private int IsGift;
	private int IsUserCreated;
	private String Name;
	private long ShardId;
	private Date UpdatedTime;
	private long UserId;
	private String UserName;
	private long UserShardId;
	private int Vip;

	public MidasCollectionItemData() {
	}

	public Date getCreatedTime() {
		return CreatedTime;
	}

	public int getDisabled() {
		return Disabled;
	}

	public String[] getFavoritesMediumImageUrls() {
		return FavoritesMediumImageUrls;
	}

	public String[] getFavoritesSmallImageUrls() {
		return FavoritesSmallImageUrls;
	}

	public long getId() {
		return Id;
	}

	public int getIsFollowed() {
		return IsFollowed;
	}

	public int getIsGift() {
		return IsGift;
	}

	public int getIsUserCreated() {
		return IsUserCreated;
	}

	public String getName() {
		return Name;
	}

	public long getShardId() {
		return ShardId;
	}

	public Date getUpdatedTime() {
		return UpdatedTime;
	}

	public long getUserId() {
		return UserId;
	}

	public String getUserName() {
		return UserName;
	}

	public long getUserShardId() {
		return UserShardId;
	}

	public int getVip() {
		return Vip;
	}

	public void setCreatedTime(Date value) {
		CreatedTime = value;
	}

	public void setDisabled(final int v) {
		Disabled = v;
	}

	public void setFavoritesMediumImageUrls(String[] value) {
		FavoritesMediumImageUrls = value;
	}

	public void setFavoritesSmallImageUrls(String[] value) {
		FavoritesSmallImageUrls = value;
	}

	public void setId(long value) {
		Id = value;
	}

	public void setIsFollowed(int value) {
		IsFollowed = value;
	}

	public void setIsGift(int value) {
		IsGift = value;
	}

	public void setIsUserCreated(int value) {
		IsUserCreated = value;
	}

	public void setName(String value) {
		Name = value;
	}

	public void setShardId(long value) {
		ShardId = value;
	}

	public void setUpdatedTime(Date value) {
		UpdatedTime = value;
	}

	public void setUserId(long value) {
		UserId = value;
	}

	public void setUserName(String value) {
		UserName = value;
	}

	public void setUserShardId(long value) {
		UserShardId = value;
	}

	public void setVip(int value) {
		Vip = value;
	}

}
