/*
 * Hands each parcel to the SavedState's Parcel constructor, which does all the reading, and builds
 * typed arrays for the Parcelable machinery.
 */
package com.seldedex.android.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for CheckableRelativeLayout$SavedState.
 */
final class CheckableSavedStateCreator implements Parcelable.Creator<CheckableRelativeLayout$SavedState> {

    @Override
    public CheckableRelativeLayout$SavedState createFromParcel(Parcel in) {
        // Reads whatever the matching writeToParcel wrote, in that order.
        return new CheckableRelativeLayout$SavedState(in);
    }

    @Override
    public CheckableRelativeLayout$SavedState[] newArray(int size) {
        return new CheckableRelativeLayout$SavedState[size];
    }
}
