/*
 * A Button that implements Checkable and whose text shadow colour follows its drawable state.
 * Shadow offset, radius and a colour state list come from styled attributes. applyShadow picks the
 * colour for the current state and runs after the attributes are read and again on every
 * drawable-state change. Setting checked adds state_checked to the drawable state, so both
 * backgrounds and shadow colour can react to it.
 */
package com.seldedex.android.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.Checkable;

import com.seldedex.R;

public class  CheckedButton extends Button implements Checkable{

    private static final int[] checkedState = new int[]{android.R.attr.state_checked};
    private boolean checked;
    private  ColorStateList shadowColor;
    private  float shadowDx;
    private  float shadowDy;
    private float shadowRadius;

    public CheckedButton(Context context) {
        this(context, null);
    }

    public CheckedButton(Context context, AttributeSet attrs) {
        // Falls back to the platform buttonStyle so the view looks like a normal button when no
        // style is given.
        this(context, attrs,android.R.attr.buttonStyle);
    }

    public CheckedButton(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    /**
     * Does nothing unless a shadow colour list was set. The colour is resolved for the current
     * drawable state, with 0 used when no entry matches.
     */
    private void applyShadow() {
        if (shadowColor != null) {
            setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor.getColorForState(getDrawableState(), 0));
            invalidate();
        }
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CheckedButton, defStyle, 0);
        // getIndexCount only covers attributes that are actually present, so absent ones keep
        // their defaults. Positions 0 to 3 fill shadowDx, shadowDy, shadowRadius and shadowColor.
        for (int i = 0, length = arr.getIndexCount(); i < length; i++) {

            int index = arr.getIndex(i);

            switch (index) {
                case 0:
                    shadowDx = arr.getFloat(index, 0f);
                    break;
                case 1:
                    shadowDy = arr.getFloat(index, 0f);
                    break;
                case 2:
                    shadowRadius = arr.getFloat(index, 0f);
                    break;
                case 3:
                    shadowColor = arr.getColorStateList(index);
                    break;
            }
        }

        arr.recycle();

        // Applies the shadow once at construction; later updates come from drawableStateChanged.
        applyShadow();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Re-resolves the shadow colour so it tracks pressed, checked and other state changes.
        applyShadow();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {

        // One extra slot holds the merged state_checked entry.
        final int[] checkedDrawableState = super.onCreateDrawableState(extraSpace + 1);

        if (isChecked()) {
            mergeDrawableStates(checkedDrawableState, checkedState);
        }

        return checkedDrawableState;
    }

    @Override
    public void setChecked(boolean b) {

        // Skips the refresh when the state is unchanged, which avoids redundant drawable-state
        // updates.
        if (checked != b) {
            checked = b;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
