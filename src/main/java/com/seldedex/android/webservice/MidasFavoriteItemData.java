/*
 * A plain holder for one favorite item record, made only of private fields with matching accessors
 * and no logic or validation. After the no-argument constructor, every field keeps its Java
 * default: null for String, Date and array fields, and 0 for int and long fields. A field stays
 * that way until its setter runs. Field names start with a capital letter, so each setter reaches
 * its field only because the parameter name differs in case. Getters return the stored references,
 * so Date and array values are shared with whoever holds them, not copied.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.model.MediaInfo;

import java.util.Date;

public class MidasFavoriteItemData {
	/**
	 * CollectionId is a String while its companion CollectionShardId is a long. The two are
	 * separate fields, and nothing here keeps them consistent with each other.
	 */
	private String CollectionId;
	private String CollectionName;
	private long CollectionShardId;
	private int CommentCount;
	/**
	 * This is a mutable java.util.Date passed through by reference, so changing the object after
	 * setCreatedTime or getCreatedTime also changes this record.
	 */
	private Date CreatedTime;
	/**
	 * This is an int, not a boolean, and the shown code gives no meaning to particular values. A
	 * record that was never set reports 0.
	 */
	private int IsCollected;
	/**
	 * Unlike the other fields, its accessors are named isUserShow and setUserShow, not
	 * getIsUserShow and setIsUserShow. Code that finds accessors by name must use these. Because
	 * the type is int rather than boolean, JavaBeans introspection does not treat isUserShow as a
	 * getter.
	 */
	private int IsUserShow;
	private String ItemCurrency;
	private String ItemDescription;
	private String ItemId;
	private String ItemLargeImageUrl;
	private String ItemMediumImageUrl;
	private String ItemOriginalImageUrl;
	/**
	 * The price is kept as text, with ItemCurrency held separately. This class does no numeric
	 * parsing, so any format received is stored as is.
	 */
	private String ItemPrice;
	private String ItemPromotionUrl;
	private int ItemProviderId;
	private String ItemSmallImageUrl;
	private String ItemTitle;
	private String ItemUniqueId;
	private String ItemUrl;
	private int LikeCount;
	/**
	 * The array is kept by reference and may be null. Replacing an element through the array
	 * returned by getMediaItems changes this record.
	 */
	private MediaInfo[] MediaItems;
	private Date OriginalCreatedTime;
	/**
	 * Three user groups follow: Original, plain and Via. Each has an id, a name, a shard id and an
	 * int Vip, but only the plain User group also has an image URL.
	 */
	private long OriginalUserId;
	private String OriginalUserName;
	private long OriginalUserShardId;
	private int OriginalUserVip;
	private int UserCount;
	private long UserId;
	private String UserImageUrl;
	private String UserName;
	private long UserShardId;
	private int UserVip;
	private long ViaUserId;
	private String ViaUserName;
	private long ViaUserShardId;
	private int ViaUserVip;
	
	/**
	 * This constructor does nothing, which leaves every field at its default until the setters
	 * fill them.
	 */
	public MidasFavoriteItemData() {
		
	}
	
	public String getCollectionId() {
		return CollectionId;
	}
	
	public String getCollectionName() {
		return CollectionName;
	}
	
	public long getCollectionShardId() {
		return CollectionShardId;
	}
	
	public int getCommentCount() {
		return CommentCount;
	}
	
	public Date getCreatedTime() {
		return CreatedTime;
	}
	
	public int getIsCollected() {
		return IsCollected;
	}
	
	public String getItemCurrency() {
		return ItemCurrency;
	}
	
	public String getItemDescription() {
		return ItemDescription;
	}
	
	public String getItemId() {
		return ItemId;
	}
	
	public String getItemLargeImageUrl() {
		return ItemLargeImageUrl;
	}
	
	public String getItemMediumImageUrl() {
		return ItemMediumImageUrl;
	}
	
	public String getItemOriginalImageUrl() {
		return ItemOriginalImageUrl;
	}
	
	public String getItemPrice() {
		return ItemPrice;
	}
	
	public String getItemPromotionUrl() {
		return ItemPromotionUrl;
	}
	
	public int getItemProviderId() {
		return ItemProviderId;
	}
	
	public String getItemSmallImageUrl() {
		return ItemSmallImageUrl;
	}
	
	public String getItemTitle() {
		return ItemTitle;
	}
	
	public String getItemUniqueId() {
		return ItemUniqueId;
	}
	
	public String getItemUrl() {
		return ItemUrl;
	}
	
	public int getLikeCount() {
		return LikeCount;
	}
	
	/**
	 * Returns the internal array itself, so callers that sort or overwrite it modify this object.
	 */
	public MediaInfo[] getMediaItems() {
		return MediaItems;
	}
	
	public Date getOriginalCreatedTime() {
		return OriginalCreatedTime;
	}

	public long getOriginalUserId() {
		return OriginalUserId;
	}
	
	public String getOriginalUserName() {
		return OriginalUserName;
	}
	
	public long getOriginalUserShardId() {
		return OriginalUserShardId;
	}
	
	public int getOriginalUserVip() {
		return OriginalUserVip;
	}
	
	public int getUserCount() {
		return UserCount;
	}
	
	public long getUserId() {
		return UserId;
	}
	
	public String getUserImageUrl() {
		return UserImageUrl;
	}

	public String getUserName() {
		return UserName;
	}
	
	public long getUserShardId() {
		return UserShardId;
	}
	
	public int getUserVip() {
		return UserVip;
	}
	
	public long getViaUserId() {
		return ViaUserId;
	}
	
	public String getViaUserName() {
		return ViaUserName;
	}
	
	public long getViaUserShardId() {
		return ViaUserShardId;
	}
	
	public int getViaUserVip() {
		return ViaUserVip;
	}

	/**
	 * This returns the int IsUserShow field despite the boolean-style "is" prefix. Its counterpart
	 * is setUserShow.
	 */
	public int isUserShow() {
		return IsUserShow;
	}
	
	public void setCollectionId(String collectionId) {
		// If the parameter were spelled exactly CollectionId, this line would assign the parameter
		// to itself and leave the field null. The same holds for every setter below that omits
		// this.
		CollectionId = collectionId;
	}
	
	public void setCollectionName(String collectionName) {
		CollectionName = collectionName;
	}
	
	public void setCollectionShardId(long collectionShardId) {
		CollectionShardId = collectionShardId;
	}
	
	public void setCommentCount(int commentCount) {
		CommentCount = commentCount;
	}
	
	public void setCreatedTime(Date createdTime) {
		CreatedTime = createdTime;
	}
	
	public void setIsCollected(int isCollected) {
		IsCollected = isCollected;
	}
	
	public void setItemCurrency(String itemCurrency) {
		ItemCurrency = itemCurrency;
	}
	
	public void setItemDescription(String itemDescription) {
		ItemDescription = itemDescription;
	}
	
	public void setItemId(String itemId) {
		ItemId = itemId;
	}
	
	public void setItemLargeImageUrl(String itemLargeImageUrl) {
		ItemLargeImageUrl = itemLargeImageUrl;
	}
	
	public void setItemMediumImageUrl(String itemMediumImageUrl) {
		ItemMediumImageUrl = itemMediumImageUrl;
	}
	
	public void setItemOriginalImageUrl(String itemOriginalImageUrl) {
		ItemOriginalImageUrl = itemOriginalImageUrl;
	}
	
	public void setItemPrice(String itemPrice) {
		ItemPrice = itemPrice;
	}
	
	public void setItemPromotionUrl(String itemPromotionUrl) {
		ItemPromotionUrl = itemPromotionUrl;
	}
	
	public void setItemProviderId(int itemProviderId) {
		ItemProviderId = itemProviderId;
	}
	
	public void setItemSmallImageUrl(String itemSmallImageUrl) {
		ItemSmallImageUrl = itemSmallImageUrl;
	}
	
	public void setItemTitle(String itemTitle) {
		ItemTitle = itemTitle;
	}
	
	public void setItemUniqueId(String itemUniqueId) {
		ItemUniqueId = itemUniqueId;
	}
	
	public void setItemUrl(String itemUrl) {
		ItemUrl = itemUrl;
	}
	
	public void setLikeCount(int likeCount) {
		LikeCount = likeCount;
	}
	
	public void setMediaItems(MediaInfo[] mediaItems) {
		MediaItems = mediaItems;
	}
	
	public void setOriginalCreatedTime(Date originalCreatedTime) {
		OriginalCreatedTime = originalCreatedTime;
	}
	
	public void setOriginalUserId(long originalUserId) {
		OriginalUserId = originalUserId;
	}
	
	public void setOriginalUserName(String originalUserName) {
		OriginalUserName = originalUserName;
	}
	
	public void setOriginalUserShardId(long originalUserShardId) {
		OriginalUserShardId = originalUserShardId;
	}
	
	public void setOriginalUserVip(int originalUserVip) {
		OriginalUserVip = originalUserVip;
	}
	
	public void setUserCount(int userCount) {
		UserCount = userCount;
	}
	
	public void setUserId(long userId) {
		UserId = userId;
	}
	
	public void setUserImageUrl(String userImageUrl) {
		UserImageUrl = userImageUrl;
	}
	
	public void setUserName(String userName) {
		UserName = userName;
	}
	
	public void setUserShardId(long userShardId) {
		UserShardId = userShardId;
	}
	
	/**
	 * Writes IsUserShow. Its name drops the "Is" prefix that the field carries.
	 */
	public void setUserShow(int userShow) {
		IsUserShow = userShow;
	}
	
	public void setUserVip(int userVip) {
		UserVip = userVip;
	}
	
	public void setViaUserId(long viaUserId) {
		ViaUserId = viaUserId;
	}
	
	public void setViaUserName(String viaUserName) {
		ViaUserName = viaUserName;
	}
	
	public void setViaUserShardId(long viaUserShardId) {
		ViaUserShardId = viaUserShardId;
	}

	public void setViaUserVip(int viaUserVip) {
		ViaUserVip = viaUserVip;
	}
}
