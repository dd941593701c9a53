/*
 * Parcelable creator for MNotification, which builds an empty notification and has readFromParcel
 * populate it from the parcel; newArray allocates a null-filled array of the requested size.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationCreator implements Parcelable.Creator<MNotification> {
	public MNotification readNotification(Parcel inParcel) {
		MNotification mention = new MNotification();
		mention.readFromParcel(inParcel);
		return mention;
	}

	public MNotification[] createNotificationArray(int size) { return new MNotification[size]; }

	@Override
	public MNotification createFromParcel(Parcel inParcel) {
		return readNotification(inParcel);
	}

	@Override
	public MNotification[] newArray(int size) { return createNotificationArray(size); }
}
