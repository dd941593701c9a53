package com.seldedex.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The height spec is ignored, so the height always equals the measured width, even when the
     * parent offers less height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Use the width set in layout for both sides
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, width); // Square
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Call parent but pass new w as h to hold square ratio
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
