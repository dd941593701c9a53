/*
 * Parcelable creator for MCollection: createFromParcel builds an empty collection and has
 * readFromParcel fill it, and newArray allocates a null-filled array of the requested size.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CollectionCreator implements Parcelable.Creator<MCollection> {
	public MCollection readCollection(Parcel inParcel) {
		MCollection collection = new MCollection();
		collection.readFromParcel(inParcel);
		return collection;
	}

	public MCollection[] createCollectionArray(int size) { return new MCollection[size]; }

	@Override
	public MCollection createFromParcel(Parcel inParcel) {
		return readCollection(inParcel);
	}

	@Override
	public MCollection[] newArray(int size) { return createCollectionArray(size); }
}
