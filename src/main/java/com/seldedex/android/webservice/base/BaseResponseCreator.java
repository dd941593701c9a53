/*
 * Rebuilds BaseResponse objects from a parcel by creating an empty instance and letting
 * readFromParcel fill it, and allocates arrays of the requested size.
 */
package com.seldedex.android.webservice.base;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseResponseCreator implements Parcelable.Creator {

    BaseResponseCreator() {
    }

    @Override
    public BaseResponse createFromParcel(final Parcel parcel) {
        final BaseResponse message = new BaseResponse();
        message.readFromParcel(parcel);
        return message;
    }

    @Override
    public BaseResponse[] newArray(final int size) {
        return new BaseResponse[size];
    }
}
