/*
 * Parcelable creator for MidasUser: an empty user is constructed and readFromParcel fills it from
 * the parcel, while newArray returns an array of the given length that holds nulls.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MidasUserCreator implements Parcelable.Creator<MidasUser> {
	public MidasUser readMidasUser(Parcel inParcel) {
		MidasUser midasUser = new MidasUser();
		midasUser.readFromParcel(inParcel);
		return midasUser;
	}

	public MidasUser[] createMidasUserArray(int size) { return new MidasUser[size]; }

	@Override
	public MidasUser createFromParcel(Parcel inParcel) {
		return readMidasUser(inParcel);
	}

	@Override
	public MidasUser[] newArray(int size) { return createMidasUserArray(size); }
}
