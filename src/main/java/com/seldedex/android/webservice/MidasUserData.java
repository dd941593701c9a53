/*
 * Holds one user's profile and account values as a plain mutable bean. Each private field has a
 * getter that returns it as stored and a setter that replaces it, with no checks, defaults or
 * conversion. No field depends on another, so setters may be called in any order. A field never
 * set keeps Java's default: null for strings, dates and arrays, and 0 for the numeric fields.
 */
package com.seldedex.android.webservice;

import java.util.Date;

public class MidasUserData {

	private int AuthProvider;
	private String DisplayName;
	private String ImageUrl;
	private String Introduction;
	private long Id;
	private int Gender;
	private int Vip;
	/**
	 * Dates are mutable objects held by reference, so changing a Date after passing it in or
	 * getting it out also changes the value held here.
	 */
	private Date CreatedTime;
	private Date UpdatedTime;
	private String AccessTokenSecret;
	private String Location;
	private String Email;
	/**
	 * Both image URL arrays are stored and returned as the same array object, with no copy.
	 * Nothing keeps the small and medium arrays the same length or in step with each other.
	 */
	private String[] FavoritesSmallImageUrls;
	private String[] FavoritesMediumImageUrls;
	/**
	 * These int fields hold whatever raw value was set; this class gives the numbers no meaning
	 * and does not limit their range.
	 */
	private int Merchant;
	private int IsFollowed;
	private int IsFollower;
	private String PersonalWebSiteUrl;
	private long ShardId;

	public String getAccessTokenSecret() {
		return AccessTokenSecret;
	}

	public int getAuthProvider() {
		return AuthProvider;
	}

	public Date getCreatedTime() {
		return CreatedTime;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public String getEmail() {
		return Email;
	}

	public String[] getFavoritesMediumImageUrls() {
		return FavoritesMediumImageUrls;
	}

	public String[] getFavoritesSmallImageUrls() {
		return FavoritesSmallImageUrls;
	}

	public int getGender() {
		return Gender;
	}

	public long getId() {
		return Id;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getIntroduction() {
		return Introduction;
	}

	public int getIsFollowed() {
		return IsFollowed;
	}

	public int getIsFollower() {
		return IsFollower;
	}

	public String getLocation() {
		return Location;
	}

	public int getMerchant() {
		return Merchant;
	}

	public String getPersonalWebSiteUrl() {
		return PersonalWebSiteUrl;
	}

	public long getShardId() {
		return ShardId;
	}

	public Date getUpdatedTime() {
		return UpdatedTime;
	}

	public int getVip() {
		return Vip;
	}

	public void setAccessTokenSecret(String accessTokenSecret) {
		AccessTokenSecret = accessTokenSecret;
	}

	public void setAuthProvider(int authProvider) {
		AuthProvider = authProvider;
	}

	public void setCreatedTime(Date createdTime) {
		CreatedTime = createdTime;
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

	public void setEmail(String email) {
		Email = email;
	}

	/**
	 * Keeps the caller's array itself, so later edits to that array show through
	 * getFavoritesMediumImageUrls.
	 */
	public void setFavoritesMediumImageUrls(String[] favoritesMediumImageUrls) {
		FavoritesMediumImageUrls = favoritesMediumImageUrls;
	}

	public void setFavoritesSmallImageUrls(String[] favoritesSmallImageUrls) {
		FavoritesSmallImageUrls = favoritesSmallImageUrls;
	}

	public void setGender(int gender) {
		Gender = gender;
	}

	public void setId(long id) {
		Id = id;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}

	public void setIsFollowed(int isFollowed) {
		IsFollowed = isFollowed;
	}

	public void setIsFollower(int isFollower) {
		IsFollower = isFollower;
	}

	public void setLocation(String location) {
		Location = location;
	}

	public void setMerchant(int merchant) {
		Merchant = merchant;
	}

	public void setPersonalWebSiteUrl(String personalWebSiteUrl) {
		PersonalWebSiteUrl = personalWebSiteUrl;
	}

	public void setShardId(long shardId) {
		ShardId = shardId;
	}

	public void setUpdatedTime(Date updatedTime) {
		UpdatedTime = updatedTime;
	}

	public void setVip(int vip) {
		Vip = vip;
	}
}
