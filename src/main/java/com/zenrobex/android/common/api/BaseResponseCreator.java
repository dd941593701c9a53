/*
 * Parcelable creator for BaseResponse. createFromParcel builds an empty response and fills it
 * through readFromParcel, and newArray allocates an array of the requested size whose entries all
 * start as null.
 */
package com.zenrobex.android.common.api;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseResponseCreator implements Parcelable.Creator<BaseResponse> {

	public BaseResponse createResponse(Parcel source) {
		BaseResponse response = new BaseResponse();
		response.readFromParcel(source);
		return response;
	}

	public BaseResponse[] newResponseArray(int size) {
		return new BaseResponse[size];
	}

	@Override
	public BaseResponse createFromParcel(Parcel source) {
		return this.createResponse(source);
	}

	@Override
	public BaseResponse[] newArray(int size) {
		return this.newResponseArray(size);
	}
}
