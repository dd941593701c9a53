/*
 * Extends a tag with an angle, a brand and an on-screen position, adding these after the parent's
 * fields in the parcel layout. Equality adds these fields to the tag comparison. clone copies the
 * tag fields through the copying constructor, then the extra fields.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TagInView extends Tag implements Parcelable, Serializable {

	public static final Parcelable.Creator<TagInView> CREATOR = new TagInViewCreator();

	/** 角度 */
	@Expose
	@SerializedName("Angle")
    public int		mAngle					= 0;

	/** 品牌名称 */
	@SerializedName("Brand")
	@Expose(serialize = false, deserialize = true)
    private String	mBrand;

	/** X坐标 */
	@Expose
	@SerializedName("PositionX")
    public int		mPosX;

	/** Y坐标 */
	@Expose
	@SerializedName("PositionY")
    public int		mPosY;

	/** 关联标签集合 */
	@SerializedName("RelatedTags")
	@Expose(serialize = false, deserialize = true)
    public TagInView[]	mRelatedTags;

	public TagInView() {
		super();
	}

	/**
	 * Reads the four extra fields after the parent's, matching writeToParcel; related tags are not
	 * parcelled.
	 */
	TagInView(Parcel in) {
		super(in);

		mAngle = in.readInt();
		mBrand = in.readString();
		mPosX = in.readInt();
		mPosY = in.readInt();
	}

	public TagInView(Tag tag) {
		// Copies only the Tag fields; angle, brand, position and related tags keep their defaults.
		copy(tag);
	}

	@Override
	public TagInView clone() {
		// Related tags are not copied, so the clone has null mRelatedTags.
		final TagInView tagNew = new TagInView(this);

		tagNew.mAngle = mAngle;
		tagNew.mBrand = mBrand;
		tagNew.mPosX = mPosX;
		tagNew.mPosY = mPosY;

		return tagNew;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {

		boolean result = false;
		if (o instanceof TagInView) {
			final TagInView anotherTag = (TagInView) o;
			// Brands are equal when both are null or equal as strings; related tags are not
			// compared.
			result = super.equals(o)
					&& mAngle == anotherTag.mAngle
					&& mPosX == anotherTag.mPosX
					&& mPosY == anotherTag.mPosY
					&& ((mBrand == null && anotherTag.mBrand == null) || (mBrand != null && mBrand
							.equals(anotherTag.mBrand)));
		} else {
			result = super.equals(o);
		}

		return result;
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);

		out.writeInt(mAngle);
		out.writeString(mBrand);
		out.writeInt(mPosX);
		out.writeInt(mPosY);
	}

}
