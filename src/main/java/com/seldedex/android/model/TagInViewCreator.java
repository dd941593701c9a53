package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for TagInView. It reads through the TagInView parcel constructor.
 */
final class TagInViewCreator implements Parcelable.Creator<TagInView> {
	@Override
	public TagInView createFromParcel(Parcel inParcel) {
		return new TagInView(inParcel);
	}

	@Override
	public TagInView[] newArray(int size) { return new TagInView[size]; }
}
