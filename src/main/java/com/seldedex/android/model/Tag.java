/*
 * Models a typed tag (brand, topic, item link, watermark or place) with optional country, city and
 * district, read and written as JSON through Gson annotations and as parcels in a fixed field
 * order. Names are trimmed of blank characters when read and when set, and capped at 60 bytes when
 * set. Display helpers shorten place names and replace item-link names with a fixed label.
 * findPlaceTagWithCity picks the place tag with the most location detail.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.seldedex.android.util.ByteLimitUtils;

public class Tag implements Parcelable {

	public static final int			ITEM_TAG_TYPE_BRAND				= 1;
	public static final int			ITEM_TAG_TYPE_TOPIC				= 2;
	public static final int			ITEM_TAG_TYPE_ITEM_RELATION		= 3;
	public static final int			ITEM_TAG_TYPE_WATERMARK			= 4;
	public static final int			ITEM_TAG_TYPE_PLACE				= 5;

	public static final Parcelable.Creator<Tag> CREATOR = new TagCreator();

	/** 标签id */
	@Expose(serialize = false, deserialize = true)
	@SerializedName("Id")
	public String id;

	/** 标签名称，不能大于60个字节 */
	@Expose
	@SerializedName("Name")
	protected String name;

	/** 标签类型 */
	@Expose
	@SerializedName("Type")
	public int type;

	public String Country;

	public String City;

	public String District;

	public Tag() {
	}

	protected Tag(Parcel in) {
		// Reads in writeToParcel's order; TagInView reads its own fields after these.
		id = in.readString();
		name = in.readString();
		type = in.readInt();
		Country = in.readString();
		City = in.readString();
		District = in.readString();
	}

	/**
	 * 找到第一个Place类型、有City且District不为空的标签；没有则返回最后一个有City的Place类型标签
	 */
	public static Tag findPlaceTagWithCity(Tag[] tags) {
		Tag result = null;
		if (tags == null || tags.length == 0) {
			return result;
		}

		// Elements must be non-null, because each one's type is read directly.
		for (Tag tag : tags) {
			if (tag.type == Tag.ITEM_TAG_TYPE_PLACE) {

				if (!TextUtils.isEmpty(tag.City)) {
					if (!TextUtils.isEmpty(tag.District)) {
						result = tag;
						break;
					} else {
						result = tag;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Strips leading and trailing characters at or below ' '. Returns the same instance when
	 * nothing is trimmed, and null for null. "  a b\t" becomes "a b".
	 */
	private String trimBlankChars(String name) {
		if (name == null) return null;

		int st = 0;
		int len = name.length() + st - 1;

		while ((st <= len) && (name.charAt(st) <= ' ' || name.charAt(st) == '\r' || name.charAt(st) == '\n' || name.charAt(st) == '\t')) {
			st++;
		}

		while ((st <= len) && (name.charAt(len) <= ' ' || name.charAt(len) == '\r' || name.charAt(len) == '\n' || name.charAt(len) == '\t')) {
			len--;
		}

		return ((st > 0) || (len < name.length() - 1)) ? name.substring(st, len + 1) : name;
	}

	public Tag copy(Tag tag) {

		// Overwrites every field with the values from tag and returns this; tag must be non-null.
		id = tag.id;

		name = tag.name;

		type = tag.type;

		Country = tag.Country;

		City = tag.City;

		District = tag.District;

		return this;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof Tag) {
			Tag anotherTag = (Tag) o;
			// Equal when the types match and the names match ignoring case. This tag's name must
			// be non-null here; objects that aren't Tags fall back to identity.
			return type == anotherTag.type && name.equalsIgnoreCase(anotherTag.name);
		} else {
			return super.equals(o);
		}
	}


	/** 推荐列表中的显示规则 */
	public String getDisplayTextInList() {
		if (TextUtils.isEmpty(this.City)) {
			return this.getDisplayTextInTag();
		} else {
			// A null district adds nothing; city "A" with no district appends " [A]".
			final String districtWithCity = this.City + (this.District != null ? this.District : "");
			return this.getDisplayTextInTag() + " [" + districtWithCity + "]";
		}
	}

	/** 标签显示在图片上的规则 */
	public String getDisplayTextInTag() {
		String result = getName();
		if (this.type == Tag.ITEM_TAG_TYPE_PLACE) {
			// Place names lose one trailing 市 or 区 character. The name must be non-null here.
			if (result.endsWith("市")) {
				result = result.substring(0, result.length() - 1);
			} else if (result.endsWith("区")) {
				result = result.substring(0, result.length() - 1);
			}
		} else if (this.type == Tag.ITEM_TAG_TYPE_ITEM_RELATION) {
			// Item-relation tags always show this fixed label instead of their name.
			result = "宝贝链接";
		}

		return result;
	}


	public String getName() {
		return trimBlankChars(name);
	}

	public void setName(String newName) {
		newName = trimBlankChars(newName);

		// Trims first, then cuts at the index ByteLimitUtils gives for 60 bytes. The byte count
		// uses the platform default charset.
		if (newName != null && newName.getBytes().length > 60) {
			newName = newName.substring(0, ByteLimitUtils.getByteLimitIndex(newName, 60));
		}

		name = newName;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		// Writes the stored name as is, not the trimmed getName result.
		dest.writeString(name);
		dest.writeInt(type);
		dest.writeString(Country);
		dest.writeString(City);
		dest.writeString(District);

	}

}
