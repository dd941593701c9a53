/*
 * Item controller whose matrix follows both gestures and the main image. applyGestureTransform
 * turns pinch, rotate and drag input into scale, rotation and translation matrices about the
 * item's on-screen bitmap centre. Scale steps are limited relative to how far the main
 * GestureHandler has zoomed since this item was initialized. initialize centres the bitmap, scales
 * it by viewHeight/800, and records the handler's scale. It also resets the static scale limits,
 * so they are shared by all instances and the last one initialized sets them.
 */
package cn.garrilix.lib.gesture;

import android.graphics.Matrix;

public class ZoomController extends ImageController {

    /**
     * Static, so every instance shares the last value set in initialize.
     */
    private static float fitScale;
    /**
     * Both flags are cleared at the start of each gesture transform and stay null before the first
     * one.
     */
    protected Boolean topEdgeHit;
    protected Boolean bottomEdgeHit;
    private boolean rotateEnabled;
    /**
     * The handler's X scale when this item was initialized; later handler scales are divided by
     * it.
     */
    private float initialScale;
    protected static float maxScale = 4.0f;
    protected static float minScale = .1f;

    /**
     * Scales about the view centre, not the bitmap centre, and returns the delta so callers can
     * apply it elsewhere.
     */
    public Matrix scaleBy(float scale) {
        GesturePoint center = new GesturePoint(viewWidth / 2, viewHeight / 2);

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(scale, scale, center.x, center.y);
        imageMatrix.postConcat(scaleMatrix);
        imageView.setImageMatrix(imageMatrix);
        imageView.invalidate();
        return scaleMatrix;
    }

    @Override
    public void applyGestureTransform(float dx, float dy, float dscale, boolean scale, GesturePoint s2, GesturePoint e2, boolean useDoubleOnly, double angle) {
        topEdgeHit = false;
        bottomEdgeHit = false;
        Matrix translate_only_matrix = new Matrix();
        Matrix scale_only_matrix = new Matrix();
        Matrix rotate_matrix = new Matrix();

        // This is an alias of imageMatrix, not a copy.
        Matrix matrix = imageMatrix;

        // Pivot for rotation and scale: the bitmap centre mapped through the image matrix
        GesturePoint pivot = new GesturePoint();
        pivot.set(bitmapWidth / 2, bitmapHeight / 2);
        GesturePoint centered_pivot = pivot.transform(matrix);

        float[] mat = new float[9];
        imageMatrix.getValues(mat);
        float scale_x = mat[Matrix.MSCALE_X];
        // For a uniform scale s rotated by an angle, MSCALE_X is s·cos and MSKEW_X is -s·sin, so
        // this recovers s. For s=2 at 90°, the values 0 and -2 give 2.
        float scale_y = (float) Math.sqrt((scale_x * scale_x) + (mat[Matrix.MSKEW_X] * mat[Matrix.MSKEW_X]));

        float[] mat2 = new float[9];
        EditManager.getInstance().getGestureHandler().getCurrentMatrix().getValues(mat2);
        float home_scale = mat2[Matrix.MSCALE_X];
        // How much the main image has zoomed since initialize. With initialScale 0.5 and the
        // handler now at 1.0, current_scale is 2.
        float current_scale = home_scale / initialScale;

        boolean scaled = false;
        if (pinchEnabled && scale) {
            float new_dist = GesturePoint.distance(centered_pivot, e2);
            float old_dist = GesturePoint.distance(centered_pivot, s2);
            // The ratio of the finger's distance from the pivot: 100 px at the start and 150 px at
            // the end gives 1.5.
            float scaleFactor = new_dist / old_dist;

            if (useDoubleOnly) {
                // dscale replaces the distance ratio and is reset to 1 so it is not applied again
                // further down.
                scaleFactor = dscale;
                dscale = 1;
            }

            // A step that would pass a limit is cancelled, not clamped. With maxScale 0.54 and
            // current_scale 2 the cap is 1.08, so scale_y 1.0 with factor 1.2 becomes 1.
            if ((scaleFactor * scale_y > current_scale * maxScale && scaleFactor > 1)
                    || scaleFactor * scale_y < current_scale * minScale && scaleFactor < 1) {
                scaleFactor = 1;
            }

            scale_only_matrix.postScale(scaleFactor, scaleFactor, centered_pivot.x, centered_pivot.y);
            GesturePoint new_vector = GesturePoint.rotationBetween(s2, e2, centered_pivot);
            if (rotateEnabled) {
                if (useDoubleOnly) {
                    rotate_matrix.setRotate((float) angle, centered_pivot.x, centered_pivot.y);
                } else {
                    // The vector's x and y are passed as the sine and cosine of the rotation.
                    rotate_matrix.setSinCos(new_vector.x, new_vector.y, centered_pivot.x, centered_pivot.y);
                }
            }
            scaled = true;

        }
        // Translate when the pinch branch did not run, or when useDoubleOnly is set
        if ((useDoubleOnly || !scaled) && translateEnabled) {
            translate_only_matrix.postTranslate(dx, dy);

            GesturePoint bottom_right = new GesturePoint(bitmapWidth / 2, bitmapHeight / 2);
            bottom_right = bottom_right.transform(imageMatrix);

            if (bottom_right.y < viewHeight - 80 && bottom_right.y + dy > viewHeight - 80)
                topEdgeHit = true;
            if (bottom_right.y > viewHeight - 80 && bottom_right.y + dy < viewHeight - 80)
                bottomEdgeHit = true;
        }

        // dscale gets the same cancel-on-limit check. In the pinch branch without useDoubleOnly,
        // it is post-scaled on top of the distance ratio.
        if ((dscale * scale_y > current_scale * maxScale && dscale > 1)
                || (dscale * scale_y < current_scale * minScale && dscale < 1)) {
            dscale = 1;
        }

        scale_only_matrix.postScale(dscale, dscale, centered_pivot.x, centered_pivot.y);
        applyTransforms(translate_only_matrix, scale_only_matrix, rotate_matrix);
    }

    public void applyMatrix(Matrix matrix) {

        imageMatrix.postConcat(matrix);
        imageView.setImageMatrix(imageMatrix);
        imageView.invalidate();
    }

    @Override
    public boolean initialize() {
        if (!super.initialize())
            return false;

        float left = (viewWidth - bitmapWidth) / 2;
        float top = (viewHeight - bitmapHeight) / 2;

        imageMatrix.postTranslate(left, top);
        imageView.setImageMatrix(imageMatrix);

        // A 1600-pixel-tall view gives fitScale 2, applied about the view centre.
        fitScale = viewHeight / 800f;
        scaleBy(fitScale);

        // Calculate scales to fit the screen.
        float screen_width_scale = (float) viewWidth / bitmapWidth;
        float screen_height_scale = (float) viewHeight / bitmapHeight;
        // The limits are the smaller fit ratio and a tenth of it. A 1080x1920 view with a 540x960
        // bitmap gives 2 and 0.2.
        maxScale = screen_height_scale < screen_width_scale ? screen_height_scale : screen_width_scale;
        minScale = screen_height_scale < screen_width_scale ? screen_height_scale * .1f : screen_width_scale * .1f; //allow 10x zoom-out

        float[] mat = new float[9];
        EditManager.getInstance().getGestureHandler().getCurrentMatrix().getValues(mat);
        initialScale = mat[Matrix.MSCALE_X];

        imageView.invalidate();

        return true;
    }

    protected ZoomController() {
        super(null, null);
    }
}
