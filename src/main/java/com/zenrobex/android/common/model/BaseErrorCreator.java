/*
 * Serves as BaseError.CREATOR: it makes an empty BaseError, fills it from the parcel and sizes
 * typed arrays, and the Object-returning overrides delegate to the typed methods.
 */
package com.zenrobex.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseErrorCreator implements Parcelable.Creator {
	public BaseError createError(Parcel parcel) {
		BaseError error = new BaseError();
		error.readFromParcel(parcel);
		return error;
	}

	public BaseError[] newErrorArray(int count) {
		return new BaseError[count];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return this.createError(parcel);
	}

	@Override
	public Object[] newArray(int count) {
		return this.newErrorArray(count);
	}
}
