/*
 * Scales its drawable to fill the view's width, keeping the aspect ratio, using a MATRIX scale
 * type. The matrix is rebuilt in setFrame whenever the frame is assigned, before the superclass
 * applies the new bounds. Scaling is pivoted at the top-left, so any height that exceeds the view
 * is clipped at the bottom.
 */
package com.seldedex.android.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BottomCropImage extends ImageView {

    public BottomCropImage(Context context) {
        super(context);
        setMatrixScaleType();
    }

    public BottomCropImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMatrixScaleType();
    }

    public BottomCropImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMatrixScaleType();
    }

    private void setMatrixScaleType() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected boolean setFrame(int frameLeft, int frameTop, int frameRight, int frameBottom) {
        // getWidth() still holds the old width here, so the new frame's width is used. Example:
        // frame 400, no padding, image 200 wide gives a scale of 2.
        float frameWidth = (frameRight - frameLeft) - getPaddingLeft() - getPaddingRight();
        // A drawable must already be set when the frame is assigned, because getDrawable() is
        // dereferenced here.
        float scale = frameWidth / getDrawable().getIntrinsicWidth();
        Matrix matrix = getImageMatrix();
        // The pivot at (0, 0) keeps the image's top-left corner fixed, so extra height spills past
        // the bottom edge.
        matrix.setScale(scale, scale, 0, 0);
        setImageMatrix(matrix);

        return super.setFrame(frameLeft, frameTop, frameRight, frameBottom);
    }
}
