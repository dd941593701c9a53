/*
 * Parcelable creator for Tag that hands the parcel to the Tag(Parcel) constructor; newArray
 * allocates a null-filled array of the requested size.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TagCreator implements Parcelable.Creator<Tag> {
	public Tag readTag(Parcel inParcel) {
		return new Tag(inParcel);
	}

	public Tag[] createTagArray(int size) { return new Tag[size]; }

	@Override
	public Tag createFromParcel(Parcel inParcel) {
		return readTag(inParcel);
	}

	@Override
	public Tag[] newArray(int size) { return createTagArray(size); }
}
