/*
 * Parcelable creator that rebuilds AutoScaleGridRow$SavedState objects through the state's Parcel
 * constructor and allocates typed arrays for them.
 */
package com.seldedex.android.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for AutoScaleGridRow$SavedState; each override calls its matching public method.
 */
final class SavedStateCreator implements Parcelable.Creator<AutoScaleGridRow$SavedState> {

  @Override
  public AutoScaleGridRow$SavedState createFromParcel(Parcel parcel) {
    return createState(parcel);
  }

  public AutoScaleGridRow$SavedState createState(Parcel parcel) {
    return new AutoScaleGridRow$SavedState(parcel);
  }

  @Override
  public AutoScaleGridRow$SavedState[] newArray(int count) {
    return newStateArray(count);
  }

  public AutoScaleGridRow$SavedState[] newStateArray(int count) {
    // The array holds count null entries; a negative count throws NegativeArraySizeException.
    return new AutoScaleGridRow$SavedState[count];
  }
}
