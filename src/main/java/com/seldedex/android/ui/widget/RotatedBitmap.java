package com.seldedex.android.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Pair of bitmap and rotation.
 */
public class RotatedBitmap {

    /**
     * Actual bitmap data.
     */
    private Bitmap bitmap;

    /**
     * Bitmap orientation.
     */
    private int rotation;

    /**
     * Construct with a bitmap.
     */
    public RotatedBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
    }

    /**
     * Retrieve the rotation.
     */
    public int getRotation() {
        return rotation;
    }

    /**
     * Set the rotation.
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Set the bitmap.
     * 
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Retrieve the bitmap.
     */
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * Retrieve the matrix for display purposes.
     */
    public Matrix getRotationMatrix() {
        Matrix matrix = new Matrix();
        // Moves the bitmap centre to the origin, rotates, then moves it to the centre of the
        // display box. A 400x300 bitmap at 90 degrees has display size 300x400, so its centre
        // (200,150) lands at (150,200).
        if (rotation != 0) {
            // Translate the bitmap to the origin so that when we rotate it rotates
            // around the center.
            matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));

            // Rotate the bitmap
            matrix.postRotate(rotation);

            // After rotating, the bitmap is outside of the visible rectangle. Translate
            // it back so it's centered in the rectangle.
            matrix.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
        }
        return matrix;
    }

    /**
     * Is the image rotated sideways?
     */
    public boolean isSideways() {
        // 90, 270 and -90 are sideways; 180 is not. Values between right angles round toward zero,
        // so 45 counts as upright.
        return (rotation / 90) % 2 != 0;
    }

    /**
     * Retrieve the display height.
     */
    public int getDisplayHeight()
    {
        // Needs a non-null bitmap, as does getDisplayWidth.
        return isSideways() ? bitmap.getWidth() : bitmap.getHeight();
    }

    /**
     * Retrieve the display width.
     */
    public int getDisplayWidth() {
        return isSideways() ? bitmap.getHeight() : bitmap.getWidth();
    }
}
