/*
 * Holds a CheckableRelativeLayout's checked flag alongside the superclass view state.
 * writeToParcel writes the superclass state and then the flag as a boxed value, and the Parcel
 * constructor reads them back in the same order.
 */
package com.seldedex.android.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class CheckableRelativeLayout$SavedState extends View.BaseSavedState {

    boolean checked;

    /**
     * Constructor called from {@link com.seldedex.android.ui.widget.CheckableRelativeLayout#onSaveInstanceState()}
     */
    CheckableRelativeLayout$SavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * Constructor called from {@link #CREATOR}
     */
    CheckableRelativeLayout$SavedState(Parcel in) {
        super(in);
        // The value was written with writeValue from a boolean, so it comes back as a Boolean and
        // unboxes here.
        checked = (Boolean) in.readValue(null);
    }

    @Override
    public String toString() {
        return "CheckableRelativeLayout.SavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " checked=" + checked + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeValue(checked);
    }

    public static final Parcelable.Creator<CheckableRelativeLayout$SavedState> CREATOR = new CheckableSavedStateCreator();
}
