package com.seldedex.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

/**
 * Image view that supports zooming and panning through a base and a supplement matrix.
 */
public abstract class ZoomableImageView extends ImageView {

    /**
     * Receives bitmaps that have been replaced.
     */
    private BitmapRecycler recycler;

    /**
     * The maximum zoom scale.
     */
    float maxScale;

    /**
     * Bitmap underlying the view.
     */
    protected final RotatedBitmap bitmapState = new RotatedBitmap(null);

    /**
     * Declared boundaries of this view.
     */
    protected int viewLeft;
    protected int viewRight;
    protected int viewTop;
    protected int viewBottom;

    /**
     * Actual size of the view.
     */
    int viewWidth = -1;
    int viewHeight = -1;

    /**
     * The matrix that is used to translate the source image to fill the display
     * area.
     */
    protected Matrix baseMatrix = new Matrix();

    /**
     * The matrix that implements the zoom/pan/drag and rotation currently being applied to the image.
     */
    protected Matrix supplementMatrix = new Matrix();

    /**
     * Convenience temporary matrix to avoid constant reallocation.
     */
    private final Matrix imageMatrix = new Matrix();

    /**
     * Scratchpad.
     */
    private final float[] matrixValues = new float[9];

    /**
     * The handler used to post animation steps.
     */
    protected Handler handler = new Handler();

    /**
     * Deferred bitmap assignment, run on the next layout.
     */
    private Runnable pendingRunnable = null;

    /**
     * Construct, delegating to super.
     */
    public ZoomableImageView(Context context) {
        super(context);
        configureScaleType();
    }

    /**
     * Construct, delegating to super.
     */
    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureScaleType();
    }

    /**
     * Set the view's drawable bitmap based on input
     */
    private void applyBitmap(Bitmap bitmap, int originalRotation) {
        // Calls the superclass directly, because the overridden setImageBitmap routes back into
        // this method.
        super.setImageBitmap(bitmap);

        Drawable d = getDrawable();
        if (d != null) {
            d.setDither(true);
        }

        // Read the old bitmap before replacing it. It goes to the recycler only if it is non-null,
        // differs from the new one, and a recycler is set.
        Bitmap old = bitmapState.getBitmap();
        bitmapState.setBitmap(bitmap);
        bitmapState.setRotation(originalRotation);

        if (old != null) {
            if (old != bitmap) {
                if (null != recycler) {
                    recycler.recycle(old);
                }
            }
        }
    }

    /**
     * Compute the initial image positioning.
     */
    private void computeInitialMatrix(RotatedBitmap bitmap, Matrix matrix) {
        float width = getWidth();
        float height = getHeight();
        float widthBm = bitmap.getDisplayWidth();
        float heightBm = bitmap.getDisplayHeight();
        int orientation = bitmap.getRotation();
        // Compute the scale and the translation that center the source in the destination.

        matrix.reset();

        float sx = (width / widthBm);
        float sy = (height / heightBm);
        // Fit the rotated display size inside the view, never enlarging more than 2x. A 540x600
        // bitmap in a 1080x1920 view gives sx 2 and sy 3.2, so scale 2.
        float scale = Math.min(Math.min(sx, 2f), Math.min(sy, 2f));

        // Rotation comes first so scaling and centring work on display dimensions.
        matrix.postConcat(bitmap.getRotationMatrix());
        matrix.postScale(scale, scale);

        matrix.postTranslate((width - widthBm * scale) / 2f, (height - heightBm * scale) / 2f);
    }

    /**
     * Use matrix scaling for the image.
     */
    private void configureScaleType() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * Set the sized image to the given bitmap.
     */
    public void setBitmap(Bitmap bitmap, boolean resetSupplement) {
        setBitmapState(new RotatedBitmap(bitmap), resetSupplement);
    }

    /**
     * Set the bitmap with an upright view matrix.
     */
    public void setBitmapState(RotatedBitmap bitmapState, boolean resetSupplement) {
        // Width is 0 before the first layout, so the call is stored and replayed from onLayout.
        // Only the latest deferred call is kept.
        if (getWidth() > 0) {
            if (bitmapState.getBitmap() != null) {
                computeInitialMatrix(bitmapState, baseMatrix);
                applyBitmap(bitmapState.getBitmap(), bitmapState.getRotation());
            }
            else {
                baseMatrix.reset();
                // Goes through applyBitmap, so the previous bitmap is passed to the recycler.
                setImageBitmap(null);
            }

            if (resetSupplement) {
                supplementMatrix.reset();
            }

            setImageMatrix(getImageViewMatrix());

            // viewWidth and viewHeight are set only in onLayout; both start at -1.
            maxScale = computeMaxScale();
        }
        else {
            pendingRunnable = new BitmapSetter(this, bitmapState, resetSupplement);
        }
    }

    /**
     * Center the image.
     */
    protected void centerImage(boolean horizontal, boolean vertical) {
        if (bitmapState.getBitmap() == null) {
            return;
        }

        Matrix bitmapMatrix = getImageViewMatrix();

        float deltaX = 0;
        float deltaY = 0;

        RectF bitmapRect = new RectF(0, 0, bitmapState.getBitmap().getWidth(), bitmapState.getBitmap().getHeight());
        bitmapMatrix.mapRect(bitmapRect);

        float bitmapHeight = bitmapRect.height();
        float bitmapWidth = bitmapRect.width();

        if (vertical) {
            int height = getHeight();
            if (bitmapHeight < height) {
                // An image smaller than the view is centred. A larger one is shifted only to close
                // a gap at an edge.
                deltaY = (height - bitmapHeight) / 2 - bitmapRect.top;
            }
            else if (bitmapRect.top > 0) {
                deltaY = -bitmapRect.top;
            }
            else if (bitmapRect.bottom < height) {
                deltaY = getHeight() - bitmapRect.bottom;
            }
        }

        if (horizontal) {
            int width = getWidth();
            if (bitmapWidth < width) {
                deltaX = (width - bitmapWidth) / 2 - bitmapRect.left;
            }
            else if (bitmapRect.left > 0) {
                deltaX = -bitmapRect.left;
            }
            else if (bitmapRect.right < width) {
                deltaX = width - bitmapRect.right;
            }
        }

        translateBy(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Scroll the view.
     */
    protected void scrollBy(float distanceX, float distanceY) {
        translateBy(distanceX, distanceY);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Translate the matrix.
     */
    protected void translateBy(float distanceX, float distanceY) {
        supplementMatrix.postTranslate(distanceX, distanceY);
    }

    /**
     * Computes the maximum scale that this view will go to for a given zoom.
     */
    protected float computeMaxScale() {
        Bitmap bitmap = bitmapState.getBitmap();
        if (bitmap == null) {
            return 1F;
        }

        // Allows zoom up to four times the ratio of image size to view size. A 4000 px wide image
        // in a 1000 px view gives 16.
        return Math.max((float) bitmapState.getDisplayWidth() / viewWidth, (float) bitmapState.getDisplayHeight() / viewHeight) * 4;
    }

    /**
     * Retrieve the x scale factor of the supplement matrix.
     */
    protected float getScale() {
        // Only the supplement's x scale counts, so 1 means unzoomed relative to the fitted base.
        return getMatrixScaleX(supplementMatrix);
    }

    /**
     * Retrieve the x scale factor of the given matrix.
     */
    protected float getMatrixScaleX(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    /**
     * Retrieve the value of the i'th element in the given matrix.
     * 
     * @param matrix The matrix being examined.
     * @param valueIndex Index of the element to return.  Matrix.MSCALE_X works
     */
    protected float getMatrixValue(Matrix matrix, int valueIndex) {
        // All callers share one scratch array.
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    /**
     * Zoom the view around the center of the view.
     */
    protected void zoomToCenter(float scale) {
        zoomAt(scale, getWidth() / 2F, getHeight() / 2F);
    }

    /**
     * Zoom the view around the specified location.
     * 
     * @param scale Scale factor.
     * @param centerX x-coordinate of the scaling center.
     * @param centerY y-coordinate of the scaling center.
     */
    protected void zoomAt(float scale, float centerX, float centerY) {
        // scale is an absolute target, and dividing by the current scale gives the relative step:
        // a current scale of 2 and a target of 3 gives 1.5. Only the upper bound is clamped.
        float scaleVal = (scale > maxScale ? maxScale : scale) / getScale();
        supplementMatrix.postScale(scaleVal, scaleVal, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        // Recentres after each zoom to remove gaps at the edges.
        centerImage(true, true);
    }

    /**
     * Animate a zoom.
     */
    protected void animateZoom(float scale, float focusX, float focusY, float duration) {
        float endScale = scale;
        // The rate is per millisecond: going from 1 to 3 over 200 ms gives 0.01.
        float delta = (endScale - getScale()) / duration;

        handler.post(new ZoomAnimator(this, duration, System.currentTimeMillis(), getScale(), delta, focusX, focusY));
    }

    /**
     * Get the view matrix that the current crop would be applied to.
     */
    protected Matrix getImageViewMatrix() {
        // Returns a shared instance rebuilt on each call, so copy it to keep it.
        imageMatrix.set(baseMatrix);
        imageMatrix.postConcat(supplementMatrix);
        return imageMatrix;
    }

    /**
     * Override super method.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // When zoomed in, Back first zooms out to 1 and consumes the key.
            if (getScale() > 1F) {
                zoomToCenter(1F);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Override super method.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewLeft = left;
        viewRight = right;
        viewTop = top;
        viewBottom = bottom;
        viewWidth = right - left;
        viewHeight = bottom - top;
        // Cleared before running so the deferred call runs only once.
        Runnable toRun = pendingRunnable;
        if (toRun != null) {
            pendingRunnable = null;
            toRun.run();
        }

        if (bitmapState.getBitmap() != null) {
            // The base matrix is refitted on every layout, while the supplement zoom is kept.
            computeInitialMatrix(bitmapState, baseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }

    /**
     * Set the bitmap without rotation.
     */
    @Override
    public void setImageBitmap(final Bitmap bm) {
        // Bitmaps set from outside get rotation 0 and still pass through the recycler logic.
        applyBitmap(bm, 0);
    }

    /**
     * Set the bitmap recycler.
     */
    public void setRecycler(BitmapRecycler recycler) {
        this.recycler = recycler;
    }
}
