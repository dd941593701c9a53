package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrobex.android.common.exception.WrappedException;
import com.zenrobex.android.common.model.BaseObject;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.webservice.MidasGetUserCountsResponseParameters;
import com.seldedex.android.webservice.MidasUserData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * User shown as a content card. Several card methods map onto user fields: the timestamp is
 * userId, highlighted and saved are followed, locked is follower, the title is atName and the
 * images are the avatar.
 */
public class MidasUser extends BaseObject implements ContentCard {

	/**
	* Creator
	**/
	public static final transient Parcelable.Creator<MidasUser> CREATOR = new MidasUserCreator();

	private long userId;

	private int shardId;

	/**
	 * The display name with a leading "@".
	 */
	private String atName;

	private String displayName;

	private String profileUrl;

	private String email;

	private int gender;

	private boolean follower;

	private Date createdDate;

	private int type;

	private Date modifiedDate;

	private String location;

	private String introduction;

	private String personalWebSiteUrl;

	private int vip;

	private int ownedCollectionsCount;

	private int favoritesCount;

	private int followingCollectionsCount;

	private int followedByUsersCount;

	private int followingUsersCount;

	private MImages avatar;

	private boolean followed;

	private List<Product> products = new ArrayList<Product>();

	public MidasUser() {}

	/**
	 * Construct a new MidasUser instance.
	 */
	public MidasUser(final long id, final long userId, final String display) {
		// The second argument is stored through setTimestamp, which writes userId.
		setId(id);
		setTimestamp(userId);
		setDisplayName(display);
	}

	/**
	 * Construct a new MidasUser instance.
	 */
	public MidasUser(final long id, final long userId, final String display, final String avatar, final int vip) {
		this(id, userId, display);
		setExtra(avatar);
		setVip(vip);
	}

	/**
	 * Construct a new MidasUser instance.
	 *
	 * @param data MidasUserData to construct from
	 */
	public MidasUser(final MidasUserData data) {
		setFromData(data);
	}

	/**
	 * @param array data
	 * @return the users, or null if array is null
	 */
	public static List<MidasUser> fromDataArray(final MidasUserData[] array) {
		// Null input gives null, not an empty list. An empty array gives an empty list.
		List<MidasUser> list = null;
		if (array != null) {
			list = new ArrayList<MidasUser>(array.length);

			for (int i = 0; i < array.length; ++i) {
				list.add(new MidasUser(array[i]));
			}
		}
		return list;
	}

	public void setShardId(final int shardId) {
		this.shardId = shardId;
	}

	/**
	 * Copies every parcelled field of another user into this one, e.g. a saved profile into the
	 * shared main user.
	 */
	public void copyFrom(final MidasUser user) {
		final Parcel parcel = Parcel.obtain();
		user.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		readFromParcel(parcel);
		parcel.recycle();
	}

	/**
	 * Copies the counts of another user.
	 */
	public void copyCounts(final MidasUser user) {
		setOwnedCollectionsCount(user.getOwnedCollectionsCount());
		setFavoritesCount(user.getFavoritesCount());
		setFollowedByUsersCount(user.getFollowedByUsersCount());
		setFollowingCollectionsCount(user.getFollowingCollectionsCount());
		setFollowingUsersCount(user.getFollowingUsersCount());
	}

	/**
	 * @param gender
	 */
	public void setGender(final Gender gender) {
		// A null gender throws NullPointerException.
		this.gender = gender.getGenderValue();
	}

	/**
	 * @param data
	 */
	public void setCounts(final MidasGetUserCountsResponseParameters.Data data) {
		setOwnedCollectionsCount(data.getOwnedCollectionsCount());
		setFavoritesCount(data.getFavoritesCount());
		setFollowedByUsersCount(data.getFollowedByUsersCount());
		setFollowingCollectionsCount(data.getFollowingCollectionsCount());
		setFollowingUsersCount(data.getFollowingUsersCount());
	}

	/**
	 * @param data
	 */
	public void setFromData(final MidasUserData data) {
		setId(data.getId());
		// The shard id is written into userId through setTimestamp. The shardId field is not set
		// here.
		setTimestamp(data.getShardId());
		setDisplayName(data.getDisplayName());
		// setExtra also replaces the avatar with images built from this URL.
		setExtra(data.getImageUrl());
		setEmail(data.getEmail());
		setGender(data.getGender());
		setIntroduction(data.getIntroduction());
		setVip(data.getVip());
		// Any nonzero flag means true.
		setFollower(data.getIsFollower() != 0);
		setHighlighted(data.getIsFollowed() != 0);
		setLocation(data.getLocation());
		setPersonalWebSiteUrl(data.getPersonalWebSiteUrl());

		// The favorites' medium image urls fill two of the image slots.
		products = Product.fromParallelArrays(
			new String[0],
			new String[0],
			new int[0],
			data.getFavoritesMediumImageUrls(),
			data.getFavoritesMediumImageUrls(),
			data.getFavoritesSmallImageUrls(),
			new String[0],
			this,
			new MSave(null, null, null, null, null));

	}

	public void setCreatedDate(final Date createdDate) {
		this.createdDate = createdDate;
	}

	/**
	 * Highlighted is stored as followed, which isSaved returns.
	 */
	@Override
	public void setHighlighted(final boolean followed) {
		this.followed = followed;
	}

	public void setGender(final int gender) {
		this.gender = gender;
	}

	@Override
	public void setTimestamp(final long userId) {
		this.userId = userId;
	}

	public void setModifiedDate(final Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public void setFollower(final boolean follower) {
		this.follower = follower;
	}

	/**
	 * Compare user: by id and timestamp when both ids are set, else by display name.
	 */
	public boolean isSameUser(final MidasUser user) {
		boolean same = false;
		// Ids decide only when both are positive. If either id is missing, the display names
		// decide, case-insensitively, and only when both pass the StringUtils.isNotEmpty check. Every other
		// case counts as a different user.
		if ((getId() > 0) && (user.getId() > 0)) {
			same = getTimestamp() == user.getTimestamp() && getId() == user.getId();
		} else if (org.apache.commons.lang3.StringUtils.isNotEmpty(getDisplayName()) && org.apache.commons.lang3.StringUtils.isNotEmpty(user.getDisplayName())) {
			same = getDisplayName().equalsIgnoreCase(user.getDisplayName());
		}
		return same;
	}

	@Override
	public long getTimestamp() {
		return userId;
	}

	public void setVip(final int vip) {
		this.vip = vip;
	}

	/**
	 * Read user from parcel, in the order of writeToParcel.
	 */
	@Override
	public void readFromParcel(final Parcel source) {
		// Superclass state is read first, because writeToParcel writes it before these fields.
		super.readFromParcel(source);

		try {
			displayName = source.readString();
			atName = source.readString();
			email = source.readString();
			gender = source.readInt();
			follower = readBoolean(source);
			followed = readBoolean(source);
			// The MImages class loader is needed to recreate the avatar. The avatar read here
			// replaces whatever setExtra built during the superclass read.
			avatar = source.readParcelable(MImages.class.getClassLoader());
			introduction = source.readString();
			location = source.readString();
			personalWebSiteUrl = source.readString();
			vip = source.readInt();
			ownedCollectionsCount = source.readInt();
			favoritesCount = source.readInt();
			followedByUsersCount = source.readInt();
			followingCollectionsCount = source.readInt();
			followingUsersCount = source.readInt();
			userId = source.readLong();
			profileUrl = source.readString();
		} catch (final WrappedException e) {
			// Just keep the original message.
			throw e;
		} catch (final Throwable e) {
			// The message uses the runtime class name, so a subclass reports its own name.
			String error = "Cannot read " + getClass().getSimpleName();
			throw new WrappedException(error, e);
		}
	}

	/** setExtra. */
	@Override
	public void setExtra(final String extra) {
		super.setExtra(extra);
		// The avatar images are built from the new url.
		avatar = new MImages(null, null, extra);
	}

	@Override
	public ImageSizeType getImageSizeType() {
		return ImageSizeType.AVATAR;
	}

	public void setType(final int type) {
		this.type = type;
	}

	@Override
	public String getTitle() {
		return getAtName();
	}

	/** set displayName and the matching atName. */
	public void setDisplayName(final String name) {
		this.displayName = name;
		// For example, "ann" gives "@ann". A name for which StringUtils.isEmpty returns true gives "".
		this.atName = org.apache.commons.lang3.StringUtils.isEmpty((CharSequence) displayName) ? "" : "@" + displayName;
	}

	@Override
	public int getTotal() {
		// Lists show it as the placeholder of the user's avatar.
		return com.seldedex.R.drawable.head_default;
	}

	/**
	 * setOwnedCollectionsCount.
	 */
	public void setOwnedCollectionsCount(final int ownedCollectionsCount) {
		this.ownedCollectionsCount = ownedCollectionsCount;
	}

	public void setEmail(final String email) {
		this.email = email;
	}

	/**
	 * setFavoritesCount.
	 */
	public void setFavoritesCount(final int favoritesCount) {
		this.favoritesCount = favoritesCount;
	}

	public void setProfileUrl(final String profileUrl) {
		this.profileUrl = profileUrl;
	}

	@Override
	public OwnerType getSourceType() {
		return OwnerType.User;
	}

	/**
	 * setFollowedByUsersCount.
	 */
	public void setFollowedByUsersCount(final int followedByUsersCount) {
		this.followedByUsersCount = followedByUsersCount;
	}

	public void setLocation(final String location) {
		this.location = location;
	}

	@Override
	public MImages getImages() {
		return avatar;
	}

	/**
	 * setFollowingCollectionsCount.
	 */
	public void setFollowingCollectionsCount(final int followingCollectionsCount) {
		this.followingCollectionsCount = followingCollectionsCount;
	}

	public void setIntroduction(final String introduction) {
		this.introduction = introduction;
	}

	public void setPersonalWebSiteUrl(final String personalWebSiteUrl) {
		this.personalWebSiteUrl = personalWebSiteUrl;
	}

	@Override
	public List<Product> getProducts() {
		return products;
	}

	/**
	 * setFollowingUsersCount.
	 */
	public void setFollowingUsersCount(final int followingUsersCount) {
		this.followingUsersCount = followingUsersCount;
	}

	@Override
	public boolean isSaved() {
		return followed;
	}

	@Override
	public boolean isLocked() {
		return follower;
	}

	/**
	 * The timestamp and the id text, joined by "-".
	 */
	public String getIdentifier() {
		// For example, userId 42 gives "42-" followed by getIdText().
		return userId + "-" + getIdText();
	}

	public int getShardId() {
		return shardId;
	}

	/**
	 * atName, or "" if not set.
	 */
	public String getAtName() {
		// Never returns null, so callers can use the result without a check.
		return atName == null ? "" : atName;
	}

	/**
	 * displayName.
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * The account this user's device registers for push messages: the user id.
	 */
	public String getPushAccount() {
		return String.valueOf(getId());
	}

	public String getProfileUrl() {
		return profileUrl;
	}

	public Gender getGenderType() {
		return Gender.fromGenderValue(gender);
	}

	public String getLocation() {
		return location;
	}

	/**
	 * followedByUsersCount.
	 */
	public int getFollowedByUsersCount() {
		return followedByUsersCount;
	}

	public int getVip() {
		return vip;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getPersonalWebSiteUrl() {
		return personalWebSiteUrl;
	}

	public int getOwnedCollectionsCount() {
		return ownedCollectionsCount;
	}

	public int getFavoritesCount() {
		return favoritesCount;
	}

	public int getFollowingCollectionsCount() {
		return followingCollectionsCount;
	}

	/**
	 * getFollowingUsersCount.
	 */
	public int getFollowingUsersCount() {
		return followingUsersCount;
	}

	/**
	 * writeToParcel.
	 */
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		// The order here is the read order in readFromParcel. shardId, type, both dates and
		// products are not part of the parcel. After a round trip they hold their defaults.
		super.writeToParcel(dest, flags);
		dest.writeString(displayName);
		dest.writeString(atName);
		dest.writeString(email);
		dest.writeInt(gender);
		writeBoolean(dest, follower);
		writeBoolean(dest, followed);
		dest.writeParcelable(avatar, flags);
		dest.writeString(introduction);
		dest.writeString(location);
		dest.writeString(personalWebSiteUrl);
		dest.writeInt(vip);
		dest.writeInt(ownedCollectionsCount);
		dest.writeInt(favoritesCount);
		dest.writeInt(followedByUsersCount);
		dest.writeInt(followingCollectionsCount);
		dest.writeInt(followingUsersCount);
		dest.writeLong(userId);
		dest.writeString(profileUrl);
	}
}
