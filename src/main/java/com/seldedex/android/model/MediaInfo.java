/*
 * MediaInfo holds one media item's URLs, pixel size, type, tags, coordinates, level and place
 * names, is filled from JSON by Gson and is passed between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order, or every
 * later field reads the wrong value. The public constructor takes country, city and district from
 * the tags rather than as arguments, and clone builds its copy through that constructor.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenrobex.android.common.AndroidUtils;

public class MediaInfo implements Parcelable {
	public static final Parcelable.Creator<MediaInfo> CREATOR = new MediaInfoCreator();

	@Expose
	@SerializedName("MediaItemOriginalUrl")
	private String mMediaItemOriginalUrl;
	@Expose(serialize = false, deserialize = true)
	@SerializedName("MediaItemLargeUrl")
	private String mMediaItemLargeUrl;
	@Expose(serialize = false, deserialize = true)
	@SerializedName("MediaItemMediumUrl")
	private String mMediaItemMediumUrl;
	@Expose(serialize = false, deserialize = true)
	@SerializedName("MediaItemSmallUrl")
	private String mMediaItemSmallUrl;

	@Expose
	@SerializedName("MediaItemSizeX")
	private int mMediaItemSizeX;
	@Expose
	@SerializedName("MediaItemSizeY")
	private int mMediaItemSizeY;
	@Expose
	@SerializedName("MediaItemType")
	private int mMediaItemType;
	@Expose
	@SerializedName("Tags")
	private TagInView[] mTags;
	/**
	 * Boxed so that a missing latitude or longitude stays null instead of becoming 0.0.
	 */
	@Expose
	@SerializedName("Latitude")
	private Double mLatitude;
	@Expose
	@SerializedName("Longitude")
	private Double mLongitude;
	@Expose
	@SerializedName("Level")
	private int mLevel;
	@Expose
	@SerializedName("Country")
	private String mCountry;
	@Expose
	@SerializedName("City")
	private String mCity;
	@Expose
	@SerializedName("District")
	private String mDistrict;

	public MediaInfo() {}

	/**
	 * The read order here mirrors writeToParcel exactly. Adding or moving a field means changing
	 * both methods together.
	 */
	MediaInfo(final Parcel in) {
		mMediaItemOriginalUrl = in.readString();
		mMediaItemLargeUrl = in.readString();
		mMediaItemMediumUrl = in.readString();
		mMediaItemSmallUrl = in.readString();
		mMediaItemSizeX = in.readInt();
		mMediaItemSizeY = in.readInt();
		mMediaItemType = in.readInt();
		mTags = in.createTypedArray(TagInView.CREATOR);
		mLatitude = AndroidUtils.readNullableDouble(in);
		mLongitude = AndroidUtils.readNullableDouble(in);
		mLevel = in.readInt();
		mCountry = in.readString();
		mCity = in.readString();
		mDistrict = in.readString();
	}

	public MediaInfo(
		String mediaItemOriginalUrl,
		int mediaItemType,
		int mediaItemSizeX,
		int mediaItemSizeY,
		Double latitude,
		Double longitude,
		Integer level,
		TagInView[] tags) {
		mMediaItemOriginalUrl = mediaItemOriginalUrl;
		mMediaItemType = mediaItemType;
		mMediaItemSizeX = mediaItemSizeX;
		mMediaItemSizeY = mediaItemSizeY;
		mLatitude = latitude;
		mLongitude = longitude;
		// The Integer level is unboxed here, so a null level throws NullPointerException.
		mLevel = level;
		mTags = tags;
		// Country, city and district come from the tag that Tag.findPlaceTagWithCity returns. If
		// it returns null, all three stay null.
		Tag firstTag = Tag.findPlaceTagWithCity(tags);
		if (firstTag != null) {
			mCountry = firstTag.Country;
			mCity = firstTag.City;
			mDistrict = firstTag.District;
		}

	}

	/**
	 * Creates a copy from the original url, type, size, location, level and tags.
	 *
	 * @return the copy.
	 */
	@Override
	public MediaInfo clone() {
		// The copy shares this object's tags array and does not get the large, medium or small
		// URLs, so those are null. Its place names are derived again from the tags, so they can
		// differ from this object's place names if those were set another way, such as by Gson.
		return new MediaInfo(
			mMediaItemOriginalUrl,
			mMediaItemType,
			mMediaItemSizeX,
			mMediaItemSizeY,
			mLatitude,
			mLongitude,
			mLevel,
			mTags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the latitude
	 */
	public Double getLatitude() {
		return mLatitude;
	}

	/**
	 * @return the longitude
	 */
	public Double getLongitude() {
		return mLongitude;
	}

	/**
	 * @return the large url
	 */
	public String getMediaItemLargeUrl() {
		return mMediaItemLargeUrl;
	}

	/**
	 * @return the original url
	 */
	public String getMediaItemOriginalUrl() {
		return mMediaItemOriginalUrl;
	}

	/**
	 * @return the x size
	 */
	public int getMediaItemSizeX() {
		return mMediaItemSizeX;
	}

	/**
	 * @return the y size
	 */
	public int getMediaItemSizeY() {
		return mMediaItemSizeY;
	}

	/**
	 * @return the media item type
	 */
	public int getMediaItemType() {
		return mMediaItemType;
	}

	/**
	 * @return the tags
	 */
	public TagInView[] getTags() {
		return mTags;
	}

	/**
	 * @param latitude the latitude
	 */
	public void setLatitude(final Double latitude) {
		mLatitude = latitude;
	}

	/**
	 * @param longitude the longitude
	 */
	public void setLongitude(final Double longitude) {
		mLongitude = longitude;
	}

	/**
	 * @param mediaItemLargeUrl the large url
	 */
	public void setMediaItemLargeUrl(final String mediaItemLargeUrl) {
		mMediaItemLargeUrl = mediaItemLargeUrl;
	}

	/**
	 * @param mediaItemOriginalUrl the original url
	 */
	public void setMediaItemOriginalUrl(final String mediaItemOriginalUrl) {
		mMediaItemOriginalUrl = mediaItemOriginalUrl;
	}

	/**
	 * @param sizeX the x size
	 */
	public void setMediaItemSizeX(final int sizeX) {
		mMediaItemSizeX = sizeX;
	}

	/**
	 * @param sizeY the y size
	 */
	public void setMediaItemSizeY(final int sizeY) {
		mMediaItemSizeY = sizeY;
	}

	public void setMediaItemType(final int type) {
		mMediaItemType = type;
	}

	/**
	 * @param tags the tags
	 */
	public void setTags(TagInView[] tags) {
		mTags = tags;
	}

	/**
	 * writeToParcel
	 *
	 * @param dest parcel
	 * @param flags flags
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mMediaItemOriginalUrl);
		dest.writeString(mMediaItemLargeUrl);
		dest.writeString(mMediaItemMediumUrl);
		dest.writeString(mMediaItemSmallUrl);
		dest.writeInt(mMediaItemSizeX);
		dest.writeInt(mMediaItemSizeY);
		dest.writeInt(mMediaItemType);
		// A null tag array survives the round trip, because createTypedArray in the Parcel
		// constructor reads it back as null.
		dest.writeTypedArray(mTags, flags);
		// These two calls must match the readNullableDouble calls, in the same order, in the
		// Parcel constructor.
		AndroidUtils.writeNullableDouble(dest, mLatitude);
		AndroidUtils.writeNullableDouble(dest, mLongitude);
		dest.writeInt(mLevel);
		dest.writeString(mCountry);
		dest.writeString(mCity);
		dest.writeString(mDistrict);
	}
}
