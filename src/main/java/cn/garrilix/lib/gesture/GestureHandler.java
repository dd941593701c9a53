/*
 * Drives the main image view's matrix and keeps every item held by the EditManager singleton
 * moving with it. initialize fits the bitmap inside the view, centres it, and creates the gesture
 * detector, so getDetector returns null until initialize has run. Translate and scale calls build
 * a screen-space delta matrix. That delta is post-concatenated onto the image matrix and then
 * applied to each item, so items stay fixed relative to the image. A double tap switches between
 * the fitted view and a 1.9x zoom, and a single tap is passed on to the manager.
 */
package cn.garrilix.lib.gesture;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class GestureHandler extends ImageController implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {

    /**
     * Created in initialize; until then getDetector returns null.
     */
    private GestureDetector detector = null;

    public GestureHandler(ImageView pic, Bitmap bitmap) {
        super(pic, bitmap);
    }

    // Applies the matrix to every item, depending on the current mode.
    private void dispatchMatrix(Matrix matrix) {
        // The argument is a delta from the old to the new image matrix. Items are cast by mode:
        // ZoomController in zoom mode, StickerItem in item mode. If neither mode is active,
        // nothing is applied.
        Matrix delta_matrix = matrix;

        if (EditManager.getInstance().isZoomMode()) {
            int size = EditManager.getInstance().items.size();
            for (int i = 0; i < size; i++) {
                ZoomController item = (ZoomController) EditManager.getInstance().items.get(i);
                item.applyMatrix(delta_matrix);
            }
        } else if (EditManager.getInstance().isItemMode()) {
            int size = EditManager.getInstance().items.size();
            for (int i = 0; i < size; i++) {
                StickerItem item = (StickerItem) EditManager.getInstance().items.get(i);
                item.applyMatrix(delta_matrix);
            }
        }

    }

    /**
     * Applies a translation and a scale to the <code>Bitmap</code>
     *
     * @param dx     The x translation distance
     * @param dy     The y translation distance
     * @param scale  The scale factor
     */
    public void applyTransform(float dx, float dy, float scale, Boolean rotate, GesturePoint s2, GesturePoint e2) {
        Matrix translate_only = new Matrix();
        Matrix scale_only = new Matrix();
        // Re-read from the view so the pivot matches what is currently displayed.
        imageMatrix = imageView.getImageMatrix();
        Matrix m = new Matrix(imageMatrix);

        if (scaleEnabled) {
            GesturePoint pivot = new GesturePoint();
            pivot.set(bitmapWidth / 2, bitmapHeight / 2);
            // The pivot is the bitmap centre in screen coordinates. With a scale of 2 and a pivot
            // at (300,400), a screen point at (310,400) moves to (320,400) before dx is added.
            GesturePoint centered_pivot = pivot.transform(m);

            scale_only.postScale(scale, scale, centered_pivot.x, centered_pivot.y);
        }

        if (translateEnabled) {
            translate_only.postTranslate(dx, dy);
        }
        // Scale comes first, then translation, so dx and dy stay in screen pixels and are not
        // scaled.
        scale_only.postConcat(translate_only);
        applyMatrix(scale_only);
    }

    /**
     * Same delta as applyTransform, but scaled about the given pivot when one is passed. A null
     * pivot falls back to the on-screen bitmap centre.
     */
    public void applyTransformAt(float dx, float dy, float scale, Boolean rotate, GesturePoint start, GesturePoint end, GesturePoint pivot) {
        Matrix translate_only = new Matrix();
        Matrix scale_only = new Matrix();
        imageMatrix = imageView.getImageMatrix();
        Matrix m = new Matrix(imageMatrix);

        if (this.scaleEnabled) {
            GesturePoint center = new GesturePoint();
            center.set(bitmapWidth / 2, bitmapHeight / 2);
            GesturePoint pivot1 = center.transform(m);
            if (pivot == null)
                scale_only.postScale(scale, scale, pivot1.x, pivot1.y);
            else
                scale_only.postScale(scale, scale, pivot.x, pivot.y);
        }

        if (translateEnabled) {
            translate_only.postTranslate(dx, dy);
        }
        scale_only.postConcat(translate_only);

        // The delta goes straight onto imageMatrix here instead of through applyMatrix, so the
        // loop below moves the items itself.
        imageMatrix.postConcat(scale_only);
        imageView.setImageMatrix(imageMatrix);
        imageView.invalidate();

        int size = EditManager.getInstance().getItems().size();
        // Items here are cast to StickerItem, unlike applyMatrix, and each gets the same delta as
        // the image.
        for(int i = 0; i < size; i++) {
            StickerItem item = (StickerItem) EditManager.getInstance().items.get(i);
            Matrix m1 = item.getMatrix();
            // Each item's matrix is read, given the same delta as the image, and written back.
            m1.postConcat(scale_only);
            item.setMatrix(m1);
        }
    }

    /**
     * Changes the matrix of the pic
     *
     * @param matrix - the matrix to be applied
     */
    protected void applyMatrix(Matrix matrix) {
        // The delta is post-concatenated, so it acts in screen space on top of the current
        // transform. Every item in the manager's list must be a ZoomController here.
        imageMatrix.postConcat(matrix);
        imageView.setImageMatrix(imageMatrix);
        imageView.invalidate();

        int size = EditManager.getInstance().items.size();
        for(int i = 0; i < size; i++) {
            ZoomController item = (ZoomController) EditManager.getInstance().items.get(i);
            item.applyMatrix(matrix);
        }
    }

    /**
     * Fits the image to the screen
     */
    @Override
    public boolean initialize() {
        if (!super.initialize())
            return false;
        double widthScale = viewWidth * 1.0 / bitmapWidth;
        double heightScale = viewHeight * 1.0 / bitmapHeight;
        // The smaller ratio keeps the whole bitmap visible. For a 1080x1920 view and a 2000x1000
        // bitmap, widthScale is 0.54 and heightScale 1.92, so scale is 0.54, left is 0 and top is
        // (1920-540)/2 = 690.
        double scale = heightScale < widthScale ? heightScale : widthScale;
        double left = (viewWidth - bitmapWidth * scale) / 2;
        double top = (viewHeight - bitmapHeight * scale) / 2;
        imageMatrix.postScale((float) scale, (float) scale);
        imageMatrix.postTranslate((float) left, (float) top);
        imageView.setImageMatrix(imageMatrix);
        imageView.invalidate();

        // This object receives both ordinary gestures and double taps. Pinch is off by default,
        // while translate and scale are on.
        detector = new GestureDetector(this);
        detector.setOnDoubleTapListener(this);
        setTranslateEnabled(true);
        setScaleEnabled(true);
        setPinchEnabled(false);

        return true;
    }

    /**
     * Produces the change that commitMatrix makes to imageMatrix: points map through the old
     * inverse and then the current matrix. That change is applied to each StickerItem, and it is
     * the identity if imageMatrix did not change.
     */
    protected void syncItemMatrices() {
        Matrix m = new Matrix(imageMatrix);
        Matrix inverse = new Matrix();
        // If m cannot be inverted, invert returns false and inverse stays the identity.
        m.invert(inverse);
        commitMatrix();
        Matrix gets = new Matrix(inverse);
        gets.postConcat(imageMatrix);
        int size = EditManager.getInstance().items.size();
        for (int i = 0; i < size; i++) {
            ((StickerItem) EditManager.getInstance().items.get(i)).applyMatrix(gets);
        }
    }

    public GestureDetector getDetector() {
        return detector;
    }

    /**
     * Toggles between the fitted view and a zoom. The return value is false whether or not
     * anything changed.
     */
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (scaleEnabled) {
            Matrix inverse = new Matrix();
            // The inverse of the matrix before the change, used later to build the delta for the
            // items.
            imageMatrix.invert(inverse);
            GesturePoint center = new GesturePoint(viewWidth / 2, viewHeight / 2);

            double widthScale = viewWidth * 1.0 / bitmapWidth;
            double heightScale = viewHeight * 1.0 / bitmapHeight;
            double scale = heightScale < widthScale ? heightScale : widthScale;
            double left = (viewWidth - bitmapWidth * scale) / 2;
            double top = (viewHeight - bitmapHeight * scale) / 2;
            Matrix current = getCurrentMatrix();
            float[] mat = new float[9];
            current.getValues(mat);

            // Check whether we should zoom in or out
            if (Math.abs(scale - mat[Matrix.MSCALE_X]) <= .01) {
                // Zoom in by 1.9x around the tapped point, then move that point to the centre
                imageMatrix.postScale((float) 1.9, (float) 1.9, event.getX(), event.getY());
                // The tapped point stays fixed under the scale and is then moved to the view
                // centre. A tap at (200,300) in a 1080x1920 view is shifted by (340,660).
                imageMatrix.postTranslate(center.x - event.getX(), center.y - event.getY());
                imageView.setImageMatrix(imageMatrix);
            } else {
                // Rebuilt from the identity, so any pan or earlier zoom is dropped and the fitted
                // placement from initialize is restored.
                imageMatrix = new Matrix();
                imageMatrix.postScale((float) scale, (float) scale);
                imageMatrix.postTranslate((float) left, (float) top);
                imageView.setImageMatrix(imageMatrix);
            }
            commitMatrix();
            // The old inverse followed by the new matrix gives the delta that moves each item
            // along with the image.
            inverse.postConcat(imageMatrix);
            dispatchMatrix(inverse);
        }
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // This and the other callbacks below, apart from onSingleTapUp, do nothing and return
        // false.
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Notifies the manager of a tap on the image, then returns false.
        EditManager.getInstance().onImageTapped();
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }
}
