/*
 * A ZoomableImageView that draws and edits crop overlays on top of the image. Each overlay keeps
 * its own imageMatrix, which is synced with the view's matrix on pan (translateBy), zoom (zoomAt)
 * and layout; refreshCropRect then recomputes its on-screen rect. Touches pick an overlay on
 * ACTION_DOWN, drag it on ACTION_MOVE, and on ACTION_UP zoom so the crop fills about 60% of the
 * view. activeView, hitCode and the last touch point carry the gesture state between these events.
 */
package com.seldedex.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

public class CropImageView extends ZoomableImageView {

    /**
     * Overlays are drawn in list order. setHighlightView replaces all of them with a single one.
     */
    private ArrayList<CropOverlay> highlightViews = new ArrayList<>();
    @SuppressWarnings({"FieldCanBeLocal", "UnusedDeclaration"})
    private Context context;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Helper to set the crop rectangle to trigger a scroll to fit in the image.
     */
    private void keepCropRectVisible(CropOverlay activeView) {

        // Computes how far the crop rect lies outside the view; overhang on the left or top takes
        // priority over the right or bottom. Example: a left edge at -30 gives deltaX = 30. With a
        // left edge of 0 or more, a right edge of 540 in a 500-wide view gives min(0, 500 - 540) =
        // -40.
        Rect cropRect = activeView.getCropRect();

        int deltaX = Math.max(0, -cropRect.left);
        deltaX = deltaX == 0 ? Math.min(0, getWidth() - cropRect.right) : deltaX;

        int deltaY = Math.max(0, -cropRect.top);
        deltaY = deltaY == 0 ? Math.min(0, getHeight() - cropRect.bottom) : deltaY;

        if (deltaX != 0 || deltaY != 0) {
            scrollBy((float) deltaX, (float) deltaY);
        }
    }

    /**
     * Picks a scale at which the crop rect's larger relative side covers 60% of the view, never
     * below 1. Example: view 1000x800, crop 200x100 at scale 1 gives ratios 5 and 8, so newScale =
     * max(1, 1 * 5 * 0.6) = 3.
     */
    private void zoomToCropRect(CropOverlay activeView) {

        Rect r = activeView.getCropRect();
        int width = r.width();
        int height = r.height();

        // Make sure image is sized so it can be this large
        float TARGET_AREA_SCALE = 0.6f,
                MINIMUM_ZOOM = 1;
        float cw = getWidth();
        float ch = getHeight();
        float widthRatio = cw / width;
        float heightRatio = ch / height;
        float minRatio = Math.min(widthRatio, heightRatio);
        float newScale = Math.max(MINIMUM_ZOOM, getScale() * (minRatio * TARGET_AREA_SCALE));

        // If apx new scale is different than current scale then zoom
        float apxScale = Math.abs(newScale - getScale()) / newScale;
        double PERCENT_PRECISION = 0.1;
        if (apxScale > PERCENT_PRECISION) {
            int TRANSITION_TIME_MS = 300;
            float[] src = new float[]{
                    activeView.getCropBounds().centerX(),
                    activeView.getCropBounds().centerY()
            };
            // Maps the crop bounds' centre through the image matrix, so the zoom pivots on that
            // point in the space the matrix maps into.
            getImageMatrix().mapPoints(src);
            animateZoom(newScale, src[0], src[1], TRANSITION_TIME_MS);
        }

        // Runs right after the zoom is started, using the crop rect as it stands before the
        // animation finishes.
        keepCropRectVisible(activeView);
    }

    @Override
    protected void translateBy(float dx, float dy) {

        super.translateBy(dx, dy);

        for (int i = 0; i < getHighlightViews().size(); i++) {
            CropOverlay hv = getHighlightViews().get(i);
            // Applies the same translation to each overlay's matrix, keeping it aligned with the
            // panned image.
            hv.imageMatrix.postTranslate(dx, dy);
            hv.refreshCropRect();
        }
    }

    @Override
    protected void zoomAt(float scale, float centerX, float centerY) {

        super.zoomAt(scale, centerX, centerY);

        // Update the highlighted views.
        for (CropOverlay hv : getHighlightViews()) {
            // Copies the full image matrix rather than applying a delta, so the overlays match the
            // new zoom exactly.
            hv.imageMatrix.set(getImageMatrix());
            hv.refreshCropRect();
        }
    }

    public void setHighlightView(CropOverlay hv) {

        getHighlightViews().clear();
        addHighlightView(hv);
    }

    @Override
    public void centerImage(boolean horizontal, boolean vertical) {
        super.centerImage(horizontal, vertical);
    }

    public void addHighlightView(CropOverlay hv) {
        getHighlightViews().add(hv);
        invalidate();
    }

    public ArrayList<CropOverlay> getHighlightViews() {
        return highlightViews;
    }

    @Override
    public float getScale() {
        return super.getScale();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        for (int i = 0; i < getHighlightViews().size(); i++) {
            getHighlightViews().get(i).draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);

        // Overlays are only resynced once bitmapState.getBitmap() returns non-null.
        if (bitmapState.getBitmap() != null) {
            // After each layout with a bitmap present, every overlay is resynced, and an active
            // one is also zoomed to fit.
            for (CropOverlay hv : getHighlightViews()) {
                hv.imageMatrix.set(getImageMatrix());
                hv.refreshCropRect();
                if (hv.getActive()) {
                    zoomToCropRect(hv);
                }
            }
        }
    }

    //
    // Handle highlight touches
    //

    int hitCode;
    /**
     * Touch state shared between ACTION_DOWN, MOVE and UP; activeView stays null when no overlay
     * was hit.
     */
    float lastTouchX, lastTouchY;
    CropOverlay activeView = null;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Check to see if any highlights are being hit by the touch
                for (int i = 0; i < getHighlightViews().size(); i++) {
                    CropOverlay hv = getHighlightViews().get(i);
                    // The first overlay in list order whose hit code is not 1 wins, and the loop
                    // stops there.
                    hitCode = hv.getHitEdge(event.getX(), event.getY());

                    // 1 means this highlight was missed; 32 moves it, any other hit resizes it
                    if (hitCode != 1) {

                        activeView = hv;
                        lastTouchX = event.getX();
                        lastTouchY = event.getY();

                        activeView.setMode(hitCode == 32
                                ? CropMode.Move
                                : CropMode.Grow);

                        break;
                    }
                }

                break;

            case MotionEvent.ACTION_MOVE:

                // If an active highlight is being displayed
                if (activeView != null) {

                    // Apply the touch action
                    activeView.applyDrag(hitCode, event.getX() - lastTouchX, event.getY() - lastTouchY);

                    // Save the last known motion
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();

                    // Keeps the crop rect on screen while it is being dragged.
                    keepCropRectVisible(activeView);
                }

                break;

            case MotionEvent.ACTION_UP:

                if (activeView != null) {
                    // On release the active overlay is zoomed to fit and returned to CropMode.None
                    // before activeView is cleared.
                    zoomToCropRect(activeView);
                    activeView.setMode(CropMode.None);
                }

                activeView = null;

                break;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Recentres the image after every release, and during moves only at scale 1.
                centerImage(true, true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (getScale() == 1f) centerImage(true, true);
                break;
        }

        // Consuming every event keeps MOVE and UP coming to this view even when DOWN missed every
        // overlay.
        return true;
    }

    /**
     * Replaces the list reference itself; unlike addHighlightView, it does not invalidate.
     */
    public void setHighlightViews(ArrayList<CropOverlay> highlightViews) {
        this.highlightViews = highlightViews;
    }
}
