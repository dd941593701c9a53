/*
 * A RelativeLayout that implements Checkable. Clicking toggles the checked state, which adds
 * state_checked to the drawable state and shows or hides a child with the id mask. setChecked
 * refreshes the drawable state only when the value actually changes, and that refresh triggers
 * drawableStateChanged, which updates the mask. The flag survives instance-state save and restore
 * through CheckableRelativeLayout$SavedState.
 */
package com.seldedex.android.ui.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import com.seldedex.R;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    private static final int[] checkedState = new int[]{android.R.attr.state_checked};
    private boolean checked = false;

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The mask child is INVISIBLE rather than GONE when unchecked, so it keeps its space in
        // the layout.
        View mask = findViewById(R.id.mask);
        if (mask != null) {
            mask.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {

        // Reserves one extra slot so state_checked can be merged in without overflowing the array.
        int[] checkedDrawableState = super.onCreateDrawableState(extraSpace + 1);

        if (isChecked()) {
            mergeDrawableStates(checkedDrawableState, checkedState);
        }

        return checkedDrawableState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        // Assumes the state came from onSaveInstanceState; a Parcelable of any other type throws
        // ClassCastException here.
        CheckableRelativeLayout$SavedState ss = (CheckableRelativeLayout$SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        setChecked(ss.checked);

        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {

        Parcelable superState = super.onSaveInstanceState();
        CheckableRelativeLayout$SavedState ss = new CheckableRelativeLayout$SavedState(superState);

        ss.checked = isChecked();

        return ss;
    }

    @Override
    public boolean performClick() {

        // Toggling before super.performClick means click listeners already see the new checked
        // state.
        toggle();

        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
