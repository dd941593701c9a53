/*
 * Parcelable creator for CollectionAdapterSavedState. createFromParcel makes an empty state and
 * lets it read its own fields from the parcel, and newArray allocates a typed array of the
 * requested size. Both interface methods delegate to the public helpers readState and createArray,
 * which can also be called directly.
 */
package com.seldedex.android.adapter;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<CollectionAdapterSavedState>
{

    @Override
    public CollectionAdapterSavedState createFromParcel(Parcel source)
    {
        return readState(source);
    }

    @Override
    public CollectionAdapterSavedState[] newArray(int size)
    {
        return createArray(size);
    }

    public CollectionAdapterSavedState[] createArray(int size)
    {
        return new CollectionAdapterSavedState[size];
    }

    public CollectionAdapterSavedState readState(Parcel in)
    {
        CollectionAdapterSavedState state = new CollectionAdapterSavedState();
        state.readFromParcel(in);

        return state;
    }
}
