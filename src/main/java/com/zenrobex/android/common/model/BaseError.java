/*
 * Carries an integer error code and a message across Android parcels. The two fields are written
 * and read in the same order, and BaseErrorCreator builds instances through readFromParcel.
 */
package com.zenrobex.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrobex.android.common.exception.WrappedException;

public class BaseError implements Parcelable {
	public static final Parcelable.Creator<BaseError> CREATOR = new BaseErrorCreator();
	private int errorCode;
	private String message;

	/**
	 * Reads the fields in the order writeToParcel wrote them. A WrappedException passes through as
	 * is, and any other failure is wrapped with the class name.
	 */
	final void readFromParcel(Parcel parcel) {
		try {
			this.errorCode = parcel.readInt();
			this.message = parcel.readString();
		} catch (WrappedException e) {
			throw e;
		} catch (Throwable e) {
			throw new WrappedException("Cannot read " + getClass().getSimpleName(), e);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int parcelableFlags) {
		parcel.writeInt(this.errorCode);
		parcel.writeString(this.message);
	}

	public String getMessage() {
		return this.message;
	}
}
