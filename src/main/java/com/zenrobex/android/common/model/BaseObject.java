/*
 * Base for parcelable model objects that carry a numeric id with its text form, a timestamp and
 * four text fields. writeToParcel and readFromParcel must keep the same field order. The two id
 * setters keep id and idText in step, and protected helpers let subclasses encode dates and
 * booleans the same way.
 */
package com.zenrobex.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrobex.android.common.AndroidUtils;

import java.util.Date;

/**
 * 提供默认实现的可打包对象基类。
 */
public abstract class BaseObject implements Parcelable, Identified {
	private long id;
	private String idText;
	private long timestamp;

	private String summary;
	private String note;
	private String extra;
	private String title;

	@Override
	public long getId() {
		return this.id;
	}

	/**
	 * Also refreshes idText so both forms match, e.g. 42 gives "42".
	 */
	public void setId(long id) {
		this.id = id;
		this.idText = String.valueOf(id);
	}

	protected void writeDate(Parcel parcel, Date date) {
		// A null date is written as 0, which readDate turns back into null, so a date exactly at
		// epoch 0 also comes back as null.
		parcel.writeLong(date == null ? 0 : date.getTime());
	}

	protected void writeBoolean(Parcel parcel, boolean b) {
		parcel.writeInt(b ? 1 : 0);
	}

	public void setIdText(String idText) {
		this.idText = idText;
		// A null text gives id 0; otherwise the number comes from AndroidUtils.parseLeadingDigits.
		this.id = idText == null ? 0 : AndroidUtils.parseLeadingDigits(idText);
	}

	protected boolean readBoolean(Parcel parcel) {
		// Only 1 reads as true, which matches writeBoolean.
		return parcel.readInt() == 1;
	}

	@Override
	public String getIdText() {
		return this.idText;
	}

	protected Date readDate(Parcel parcel) {
		long time = parcel.readLong();
		return time == 0L ? null : (new Date(time));
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public void readFromParcel(Parcel parcel) {
		this.id = parcel.readLong();
		this.idText = parcel.readString();
		this.timestamp = parcel.readLong();
		this.summary = parcel.readString();
		this.note = parcel.readString();
		this.extra = parcel.readString();
		this.title = parcel.readString();
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	public boolean isIdTextBlank() {
		return org.apache.commons.lang3.StringUtils.isBlank(getIdText());
	}

	public String getExtra() {
		return this.extra;
	}

	@Override
	public void writeToParcel(Parcel parcel, int parcelableFlags) {
		parcel.writeLong(this.id);
		parcel.writeString(this.idText);
		parcel.writeLong(this.timestamp);
		parcel.writeString(this.summary);
		parcel.writeString(this.note);
		parcel.writeString(this.extra);
		parcel.writeString(this.title);
    }
}
