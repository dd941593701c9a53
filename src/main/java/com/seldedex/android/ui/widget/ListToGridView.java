package com.seldedex.android.ui.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list view whose saved state is read back through ListToGridSavedStateCreator.
 */
public class ListToGridView extends ListView {

    public ListToGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list's own state, with nothing added.
     */
    public static class SavedState extends BaseSavedState {

        SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new ListToGridSavedStateCreator();
    }
}
