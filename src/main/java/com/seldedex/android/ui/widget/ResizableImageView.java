/*
 * Measures from the drawable's intrinsic size: the width is the width spec's size, and the height
 * is the intrinsic height times a scale. That scale is capped by maxScaleRatio and then fitted to
 * the height spec. SavedState carries maxScaleRatio across instance-state saves, written after the
 * superclass state and read back in the same order.
 */
package com.seldedex.android.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that takes the width it is given and a height that keeps the image's aspect
 * ratio, enlarging the image by at most maxScaleRatio.
 */
public class ResizableImageView extends ImageView {

    /**
     * The default of 1 keeps the image from being enlarged past its own size.
     */
    private float maxScaleRatio = 1.0f;

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxScaleRatio(float maxScaleRatio) {
        this.maxScaleRatio = maxScaleRatio;
        // The limit only affects measurement, so a new layout pass is needed for it to show.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Falls back to ImageView's own measuring when there is no drawable, an intrinsic size is
        // zero or unknown (-1), or the width is zero; this also avoids dividing by zero.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Example: a 300x200 image in 900 px with max 4 gives scale 3 and height 600.
        float scale = Math.min((float) width / d.getIntrinsicWidth(), maxScaleRatio);
        // Shrinking is not capped: a 300x200 image in 150 px gives scale 0.5 and height 100.
        // resolveSize then caps the height at an AT_MOST size and replaces it with an EXACTLY
        // size.
        int height = resolveSize(Math.round(d.getIntrinsicHeight() * scale), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.maxScaleRatio = maxScaleRatio;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            maxScaleRatio = ((SavedState) state).maxScaleRatio;
            // Unwrapped so the superclass receives only its own state.
            state = ((SavedState) state).getSuperState();
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Carries the scale limit across instance-state saves.
     */
    public static class SavedState extends BaseSavedState {

        float maxScaleRatio;

        SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source) {
            super(source);
            // Must follow super's read, matching the write order in writeToParcel.
            maxScaleRatio = source.readFloat();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeFloat(maxScaleRatio);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new ResizableImageSavedStateCreator();
    }
}
