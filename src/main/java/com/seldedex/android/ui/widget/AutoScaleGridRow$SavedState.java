/*
 * Carries an AutoScaleGridRow's computed grid geometry across instance-state save and restore, on
 * top of the superclass state. The Parcel constructor must read the five ints in exactly the order
 * writeToParcel writes them (gutter, columnCount, cellSize, rowHeight, lastMeasuredWidth). A
 * mismatch would silently swap values such as cellSize and rowHeight.
 */
package com.seldedex.android.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class AutoScaleGridRow$SavedState extends View.BaseSavedState {

    int gutter = 0,
            columnCount = 0,
            rowHeight,
            cellSize,
            lastMeasuredWidth = 0;

    public AutoScaleGridRow$SavedState(Parcel source) {
        super(source);
        gutter = source.readInt();
        columnCount = source.readInt();
        cellSize = source.readInt();
        rowHeight = source.readInt();
        lastMeasuredWidth = source.readInt();
    }

    AutoScaleGridRow$SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(gutter);
        dest.writeInt(columnCount);
        dest.writeInt(cellSize);
        dest.writeInt(rowHeight);
        dest.writeInt(lastMeasuredWidth);
    }

    public static final Parcelable.Creator<AutoScaleGridRow$SavedState> CREATOR = new SavedStateCreator();
}
