/*
 * Parcelable creator that restores ResizableImageView.SavedState from a Parcel. The overridden
 * framework methods delegate to public helpers that construct the state from the source parcel and
 * allocate a new array of the requested size.
 */
package com.seldedex.android.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class ResizableImageSavedStateCreator implements Parcelable.Creator<ResizableImageView.SavedState> {

    public ResizableImageView.SavedState createSavedState(Parcel source) {
        return new ResizableImageView.SavedState(source);
    }

    public ResizableImageView.SavedState[] newSavedStateArray(int size) {
        return new ResizableImageView.SavedState[size];
    }

    @Override
    public ResizableImageView.SavedState createFromParcel(Parcel source) {
        return createSavedState(source);
    }

    @Override
    public ResizableImageView.SavedState[] newArray(int size) {
        return newSavedStateArray(size);
    }
}
