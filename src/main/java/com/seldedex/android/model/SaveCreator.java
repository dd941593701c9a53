/*
 * Parcelable creator for MSave, which builds an empty save and lets readFromParcel populate it;
 * newArray allocates a null-filled array of the given size.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SaveCreator implements Parcelable.Creator<MSave> {
	public MSave readSave(Parcel inParcel) {
		MSave save = new MSave();
		save.readFromParcel(inParcel);
		return save;
	}

	public MSave[] createSaveArray(int size) { return new MSave[size]; }

	@Override
	public MSave createFromParcel(Parcel inParcel) {
		return readSave(inParcel);
	}

	@Override
	public MSave[] newArray(int size) { return createSaveArray(size); }
}
