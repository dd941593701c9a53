package cn.garrilix.lib.gesture;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Shows a bitmap in an ImageView through a matrix and changes that matrix.
 */
public abstract class ImageController {
    protected Matrix imageMatrix = new Matrix();
    protected ImageView imageView;
    protected Bitmap bitmap;
    protected int viewWidth, viewHeight, bitmapWidth, bitmapHeight;
    protected boolean scaleEnabled, translateEnabled, pinchEnabled;

    protected ImageController(ImageView imageView, Bitmap bitmap) {
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    /**
     * Shows the bitmap in the view with an identity matrix and takes both sizes. False when there is
     * no view or no bitmap.
     */
    public boolean initialize() {
        if (imageView == null || bitmap == null) {
            return false;
        }
        viewWidth = imageView.getWidth();
        viewHeight = imageView.getHeight();
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        imageMatrix = new Matrix();
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageBitmap(bitmap);
        imageView.setImageMatrix(imageMatrix);
        return true;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setTranslateEnabled(boolean enabled) {
        translateEnabled = enabled;
    }

    public void setPinchEnabled(boolean enabled) {
        pinchEnabled = enabled;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Shows another bitmap in place of the current one, keeping the matrix. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        imageView.setImageBitmap(bitmap);
        commitMatrix();
    }

    public Matrix getCurrentMatrix() {
        return new Matrix(imageMatrix);
    }

    /** Shows the current matrix in the view. */
    public void commitMatrix() {
        imageView.setImageMatrix(imageMatrix);
        imageView.invalidate();
    }

    /** Rotates, then scales, then translates. */
    public void applyTransforms(Matrix translate, Matrix scale, Matrix rotate) {
        Matrix m = new Matrix(rotate);
        m.postConcat(scale);
        m.postConcat(translate);
        applyMatrix(m);
    }

    /**
     * Moves by (dx, dy) and scales by dscale about the bitmap centre; controllers with pinch and
     * rotation override it.
     */
    public void applyGestureTransform(float dx, float dy, float dscale, boolean scale, GesturePoint s2,
            GesturePoint e2, boolean useDoubleOnly, double angle) {
        GesturePoint pivot = new GesturePoint(bitmapWidth / 2f, bitmapHeight / 2f).transform(imageMatrix);
        Matrix translate = new Matrix();
        Matrix scaling = new Matrix();
        if (translateEnabled) {
            translate.postTranslate(dx, dy);
        }
        if (scaleEnabled) {
            scaling.postScale(dscale, dscale, pivot.x, pivot.y);
        }
        applyTransforms(translate, scaling, new Matrix());
    }

    /** Post-concatenates the matrix onto the image matrix and shows it. */
    protected void applyMatrix(Matrix matrix) {
        imageMatrix.postConcat(matrix);
        commitMatrix();
    }
}
