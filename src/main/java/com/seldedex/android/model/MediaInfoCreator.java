/*
 * Parcelable creator for MediaInfo that hands all reading to the MediaInfo(Parcel) constructor
 * instead of filling an empty instance; newArray allocates a null-filled array.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MediaInfoCreator implements Parcelable.Creator<MediaInfo> {
	public MediaInfo readMediaInfo(Parcel inParcel) {
		return new MediaInfo(inParcel);
	}

	public MediaInfo[] createMediaInfoArray(int size) { return new MediaInfo[size]; }

	@Override
	public MediaInfo createFromParcel(Parcel inParcel) {
		return readMediaInfo(inParcel);
	}

	@Override
	public MediaInfo[] newArray(int size) { return createMediaInfoArray(size); }
}
