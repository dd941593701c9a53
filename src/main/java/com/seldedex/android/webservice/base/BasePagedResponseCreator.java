/*
 * Rebuilds BasePagedResponse objects from a parcel by creating an empty instance and letting its
 * readFromParcel fill it, and allocates arrays of the requested size.
 */
package com.seldedex.android.webservice.base;

import android.os.Parcel;
import android.os.Parcelable;

final class BasePagedResponseCreator implements Parcelable.Creator {

    BasePagedResponseCreator() {
    }

    @Override
    public BasePagedResponse createFromParcel(final Parcel parcel) {
        final BasePagedResponse response = new BasePagedResponse();
        response.readFromParcel(parcel);
        return response;
    }

    @Override
    public BasePagedResponse[] newArray(final int size) {
        return new BasePagedResponse[size];
    }
}
