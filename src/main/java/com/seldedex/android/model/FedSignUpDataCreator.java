package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A raw Creator whose two methods pass to typed helpers. The field order is set by
 * FedSignUpData.readFromParcel.
 */
final class FedSignUpDataCreator implements Parcelable.Creator {

	public FedSignUpData parseData(Parcel p) {
		//Create default object, then call in-place restore operation
		final FedSignUpData data = new FedSignUpData();
		data.readFromParcel(p);
		return data;
	}

	public FedSignUpData[] newDataArray(int size) {
		return new FedSignUpData[size];
	}

	@Override
	public Object createFromParcel(Parcel p) {
		return parseData(p);
	}

	@Override
	public Object[] newArray(int size) {
		return newDataArray(size);
	}

}
