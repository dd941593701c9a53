/*
 * Parcelable creator that rebuilds ListToGridView.SavedState from a Parcel. The framework methods
 * forward to public helpers: one builds the state from the parcel, the other allocates an array of
 * the requested size.
 */
package com.seldedex.android.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class ListToGridSavedStateCreator implements Parcelable.Creator<ListToGridView.SavedState> {
    public ListToGridView.SavedState createSavedState(final Parcel in) {
        return new ListToGridView.SavedState(in);
    }

    public ListToGridView.SavedState[] newSavedStateArray(final int size) {
        return new ListToGridView.SavedState[size];
    }

    @Override
    public ListToGridView.SavedState createFromParcel(final Parcel in) {
        return createSavedState(in);
    }

    @Override
    public ListToGridView.SavedState[] newArray(final int size) {
        return newSavedStateArray(size);
    }
}
