package com.seldedex.android.ui.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.R;

/**
 * The crop overlay is drawn over a view and lets the user drag and resize
 * a crop area on the image shown there.
 */
public class CropOverlay {
    /**
     * The UI component this class draws over.
     */
    View view;

    /**
     * The active mode.
     */
    private CropMode mode = CropMode.None;

    /**
     * The bounds of the actual image, which the crop area is limited to.
     */
    private RectF imageBounds;

    /**
     * The display matrix that maps image coordinates to the view.
     */
    public Matrix imageMatrix;

    /**
     * Is the aspect ratio locked?
     */
    private boolean keepAspect = false;

    /**
     * Is the crop overlay circular?
     */
    private boolean circular = false;

    /**
     * The aspect ratio of the crop area.
     */
    private float aspectRatio;

    /**
     * The drawable that will superimpose on the crop rect.
     */
    private Drawable guideHorizontal;

    /**
     * The drawable that will superimpose on the crop rect.
     */
    private Drawable guideVertical;

    /**
     * The drawable that will superimpose on the crop rect.
     */
    private Drawable growIcon;

    // Keep these updated in sync
    /**
     * The bounds of the crop area in image coordinates.
     */
    RectF cropRectF;

    /**
     * The pixel rectangle of the crop area, as it will be shown.  Same as {@link #cropRectF} mapped with {@link #imageMatrix}.
     */
    Rect cropRect;

    /**
     * Is the overlay active?
     */
    boolean active;

    /**
     * Is the overlay hidden?
     */
    boolean hidden;


    public CropOverlay(View view)
    {
        this.view = view;
    }

    /**
     * Compute the visible crop rect to be drawn on the canvas.
     * @return the crop area in view coordinates
     */
    private Rect computeDisplayRect() {
        // Copy first, because mapRect rewrites its argument in place and cropRectF must stay in
        // image coordinates.
        RectF mapped = new RectF(cropRectF.left, cropRectF.top, cropRectF.right, cropRectF.bottom);
        imageMatrix.mapRect(mapped);
        Rect rect = new Rect(Math.round(mapped.left), Math.round(mapped.top), Math.round(mapped.right), Math.round(mapped.bottom));
        int viewWidth = view.getWidth();
        // In a portrait view, a crop wider than the view is pinned to the full width and made
        // square. For a 1080x1920 view and a mapped width of 1200, the rect becomes 0..1080 wide
        // and 1080 tall from its top.
        if (viewWidth < view.getHeight() && (rect.right - rect.left) > viewWidth) {
            rect.left = 0;
            rect.right = viewWidth;
            rect.bottom = rect.top + viewWidth;
        }
        return rect;
    }

    /**
     * Hit test.  Computes where given point is on the crop overlay rect.
     * @param xLoc x coordinate
     * @param yLoc y coordinate
     * @return int flag representing the location
     */
    public int getHitEdge(float xLoc, float yLoc) {
        // Hit flags: 1<<0 outside, 1<<1 left, 1<<2 right, 1<<3 top, 1<<4 bottom, 1<<5 inside. This
        // default stands for a point inside the circle.
        int resultEdge = 1 << 5;

        Rect rect = computeDisplayRect();

        if (circular) {
            float xd = xLoc - rect.centerX();
            float yd = yLoc - rect.centerY();
            int distance = (int) Math.sqrt((xd * xd) + (yd * yd));
            int cropRadius = cropRect.width() / 2;
            float sensitivity = 20;

            // A point within 20 px of the circle's radius gets the edge flag of its dominant axis.
            // Beyond that band it is outside.
            if (Math.abs(distance - cropRadius) <= sensitivity) {
                // within the "circle" part of the dialog
                if (Math.abs(yd) > Math.abs(xd)) {
                    // we're north or south
                    resultEdge = yd < 0 ? 1 << 3 : 1 << 4;
                }
                else {
                    resultEdge = xd < 0 ? 1 << 1 : 1 << 2;
                }
            }
            else if (distance >= cropRadius) {
                resultEdge = 1 << 0;
            }
        }
        else {
            // Rectangle edges are hit within 20 px on either side, and a corner sets two edge
            // bits. Bit 1<<0 stays set alongside any edge bits, so callers compare against 1<<0 by
            // equality, not by mask.
            final float sensitivity = 20;
            // Half-open ranges widened by the sensitivity let corner grabs just outside the rect
            // count.
            final boolean verticalCheck = yLoc >= rect.top - sensitivity && yLoc < rect.bottom + sensitivity;
            final boolean horizCheck = xLoc >= rect.left - sensitivity && xLoc < rect.right + sensitivity;

            // Check for edge or corner hits.
            int edge = Math.abs(rect.left - xLoc) < sensitivity && verticalCheck ? (1 << 0) | (1 << 1) : 1 << 0;
            edge |= Math.abs(rect.right - xLoc) < sensitivity && verticalCheck ? 1 << 2 : 0;
            edge |= Math.abs(rect.top - yLoc) < sensitivity && horizCheck ? 1 << 3 : 0;
            edge |= Math.abs(rect.bottom - yLoc) < sensitivity && horizCheck ? 1 << 4 : 0;

            // treat the middle as the default action (non-edge)
            if (edge == 1 << 0 && rect.contains((int) xLoc, (int) yLoc)) {
                // No edge bit and a point inside the rect means move. No edge bit and a point
                // outside stays 1<<0.
                resultEdge = 1 << 5;
            }
            else {
                resultEdge = edge;
            }
        }

        return resultEdge;
    }

    /**
     * Performs the resize or move on the crop area based on the mouse interaction.  This is invoked by touch controller.
     */
    public void applyDrag(int fieldOfView, float xDiff, float yDiff) {
        // Drag deltas arrive in view pixels and are scaled to image units. For example, a
        // cropRectF 500 wide shown 250 px wide turns a 10 px drag into 20.
        Rect rect = computeDisplayRect();
        if (fieldOfView == 1 << 0) {
            // do nothing if we are outside the rectangle
        }
        else if (fieldOfView == 1 << 5) {
            moveCropRect(xDiff * (cropRectF.width() / rect.width()), yDiff * (cropRectF.height() / rect.height()));
        }
        else {
            // See which edges are being dragged.
            if ((fieldOfView & ((1 << 1) | (1 << 2))) == 0) {
                xDiff = 0;
            }
            if ((fieldOfView & ((1 << 3) | (1 << 4))) == 0) {
                yDiff = 0;
            }
            int xSign = (fieldOfView & (1 << 1)) == 0 ? 1 : -1;
            // Left and top drags are negated so moving an edge outward grows the rect.
            // resizeCropRect grows both opposite sides equally.
            int ySign = (fieldOfView & (1 << 3)) == 0 ? 1 : -1;

            resizeCropRect(xSign * xDiff * (cropRectF.width() / rect.width()), ySign * yDiff * (cropRectF.height() / rect.height()));
        }
    }

    /**
     * Save the paints for drawing the overlay.
     */
    private final Paint insidePaint = new Paint();
    private final Paint outsidePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint handlePaint = new Paint();


    /**
     * Draw the overlay on the canvas argument.
     */
    public void draw(Canvas canvas) {
        if (!hidden) {
            canvas.save();

            // Draw the exterior.
            Path path = new Path();
            if (!isActive()) {
                borderPaint.setColor(0xffffffff);
                canvas.drawRect(cropRect, borderPaint);
            }
            else {
                Rect rect = new Rect();
                view.getDrawingRect(rect);

                if (circular) {
                    final float cropWidth = cropRect.width();
                    final float cropHeight = cropRect.height();
                    // draw the circle crop
                    path.addCircle(cropRect.left + (cropWidth / 2), cropRect.top + (cropHeight / 2), cropWidth / 2, Path.Direction.CW);
                    borderPaint.setColor(0xffef04d6);
                }
                else {
                    path.addRect(new RectF(cropRect), Path.Direction.CW);
                    borderPaint.setColor(0xfff0f0f0);
                }

                try {
                    // DIFFERENCE limits the dimming fill to the area outside the crop shape. A
                    // failure is only logged, and the fill is then unclipped.
                    canvas.clipPath(path, Region.Op.DIFFERENCE);
                }
                catch (final Exception e) {
                    e.printStackTrace();
                }

                canvas.drawRect(rect, outsidePaint);
                // Restore before drawing the border so the clip does not cut the stroke.
                canvas.restore();
                canvas.drawPath(path, borderPaint);

                Rect bounds = cropRect;
                // Each corner gets an L-shaped handle made from two rects, 15 dp long and 4 dp
                // thick.
                int arm = (int) AndroidUtils.dipToPx(view, 15);
                int offset = (int) AndroidUtils.dipToPx(view, 4);
                canvas.drawRect(bounds.left, bounds.top, bounds.left + arm, bounds.top + offset, handlePaint);
                canvas.drawRect(bounds.left, bounds.top, bounds.left + offset, bounds.top + arm, handlePaint);
                canvas.drawRect(bounds.right - arm, bounds.top, bounds.right, bounds.top + offset, handlePaint);
                canvas.drawRect(bounds.right - offset, bounds.top, bounds.right, bounds.top + arm, handlePaint);
                canvas.drawRect(bounds.left, bounds.bottom - arm, bounds.left + offset, bounds.bottom, handlePaint);
                canvas.drawRect(bounds.left, bounds.bottom - offset, bounds.left + arm, bounds.bottom, handlePaint);
                canvas.drawRect(bounds.right - arm, bounds.bottom - offset, bounds.right, bounds.bottom, handlePaint);
                canvas.drawRect(bounds.right - offset, bounds.bottom - arm, bounds.right, bounds.bottom, handlePaint);

                if (mode == CropMode.Grow) {
                    if (circular) {
                        final int w = growIcon.getIntrinsicWidth();
                        final int h = growIcon.getIntrinsicHeight();
                        final double angle = 45;
                        // Point at 45 degrees on the circle, upper right. A 200 px crop gives
                        // radius 100, and cos 45 times 100 rounds to 71, so the icon centres 71 px
                        // right of and 71 px above the centre.
                        int radius = (int) Math.round(Math.cos(angle * Math.PI / 180) * (cropRect.width() / 2d));
                        int growLeft = cropRect.left + cropRect.width() / 2 + radius - w / 2;
                        int growTop = cropRect.top + cropRect.height() / 2 - radius - h / 2;
                        growIcon.setBounds(growLeft, growTop, growLeft + growIcon.getIntrinsicWidth(), growTop + growIcon.getIntrinsicHeight());
                        growIcon.draw(canvas);
                    }
                    else {
                        int left = cropRect.left + 1;
                        int right = cropRect.right + 1;
                        int top = cropRect.top + 4;
                        int bottom = cropRect.bottom + 3;

                        // The guide drawables are centred on the midpoints of the four sides.
                        int cwidth = guideHorizontal.getIntrinsicWidth() / 2;
                        int cheight = guideHorizontal.getIntrinsicHeight() / 2;
                        int ch2 = guideVertical.getIntrinsicHeight() / 2;
                        int cw2 = guideVertical.getIntrinsicWidth() / 2;
                        int cx = cropRect.left + (cropRect.right - cropRect.left) / 2;
                        int cy = cropRect.top + (cropRect.bottom - cropRect.top) / 2;

                        guideHorizontal.setBounds(left - cwidth, cy - cheight, left + cwidth, cy + cheight);
                        guideHorizontal.draw(canvas);

                        guideHorizontal.setBounds(right - cwidth, cy - cheight, right + cwidth, cy + cheight);
                        guideHorizontal.draw(canvas);

                        guideVertical.setBounds(cx - cw2, top - ch2, cx + cw2, top + ch2);
                        guideVertical.draw(canvas);

                        guideVertical.setBounds(cx - cw2, bottom - ch2, cx + cw2, bottom + ch2);
                        guideVertical.draw(canvas);
                    }
                }
            }
        }
    }

    public void initialize(Matrix imageMatrix, Rect imageBounds, RectF initialCropRect, boolean circular, boolean lockAspect) {
        final boolean lock = circular || lockAspect;
        // The matrix is copied, so later changes to the caller's matrix do not reach the overlay.
        // refreshCropRect only sees changes made to this field.
        this.imageMatrix = new Matrix(imageMatrix);
        // The caller's RectF is kept, not copied, so moves and resizes write into it.
        this.cropRectF = initialCropRect;
        this.imageBounds = new RectF(imageBounds);
        this.keepAspect = lock;
        this.circular = circular;
        // The ratio is fixed here from the initial rect and used for every locked resize.
        this.aspectRatio = this.cropRectF.width() / this.cropRectF.height();
        // Must follow the assignments above, since it reads imageMatrix and cropRectF.
        this.cropRect = computeDisplayRect();

        // define paints
        insidePaint.setARGB(0, 50, 50, 50);
        // The inside fill is fully transparent (alpha 0). The outside fill is about half opaque
        // (alpha 125 of 255).
        outsidePaint.setARGB(125, 50, 50, 50);

        // define the border
        borderPaint.setStrokeWidth(3);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        // define the handle
        handlePaint.setColor(0xfff0f0f0);
        handlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        handlePaint.setAntiAlias(true);

        mode = CropMode.None;
        loadGuideDrawables();
    }
    
    private void loadGuideDrawables() {
        Resources r = view.getResources();
        guideHorizontal = r.getDrawable(R.drawable.holo_blue_guide_circle);
        guideVertical = r.getDrawable(R.drawable.holo_blue_guide_circle);
        growIcon = r.getDrawable(R.drawable.camera_icon_cut_drag);
    }

    public void setMode(CropMode mode) {
        // Invalidates only when the mode actually changes.
        if (mode != this.mode) {
            this.mode = mode;
            view.invalidate();
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean getActive() {
        return active;
    }

    void moveCropRect(float dx, float dy) {
        Rect r = new Rect(cropRect);
        cropRectF.offset(dx, dy);
        // Clamp after the move: first push right/down past the image's left/top, then left/up past
        // its right/bottom. With an image of 0..1000, a crop moved to 900..1100 is shifted back by
        // 100 to 800..1000. If the crop is wider than the image, the right/bottom clamp wins.
        cropRectF.offset(Math.max(0, imageBounds.left - cropRectF.left), Math.max(0, imageBounds.top - cropRectF.top));
        cropRectF.offset(Math.min(0, imageBounds.right - cropRectF.right), Math.min(0, imageBounds.bottom - cropRectF.bottom));
        cropRect = computeDisplayRect();
        // Repaint the old and new areas together, widened by 10 px so the border stroke straddling
        // each edge is redrawn.
        r.union(cropRect);
        r.inset(-10, -10);
        view.invalidate(r);
    }

    public boolean isActive() {
        return active;
    }

    public Rect getCropRect() {
        return cropRect;
    }

    /**
     * Resize the crop overlay.
     */
    void resizeCropRect(float dx, float dy) {
        // With a locked aspect, a non-zero dx decides dy. dy decides dx only when dx is 0.
        if (keepAspect) {
            if (dx != 0) {
                dy = dx / aspectRatio;
            }
            else if (dy != 0) {
                dx = dy * aspectRatio;
            }
        }
        RectF r = new RectF(cropRectF);
        // inset grows both sides, so width grows by 2*dx, and growth is capped at the image width.
        // For an image 1000 wide and a crop 900 wide, a dx of 80 becomes 50.
        if (dx > 0 && r.width() + 2 * dx > imageBounds.width()) {
            dx = (imageBounds.width() - r.width()) / 2;
            if (keepAspect) {
                dy = dx / aspectRatio;
            }
        }
        if (dy > 0 && r.height() + 2 * dy > imageBounds.height()) {
            dy = (imageBounds.height() - r.height()) / 2;
            if (keepAspect) {
                dx = dy * aspectRatio;
            }
        }

        r.inset(-dx, -dy);

        // Don't let the cropRect get too small.
        final float minSize = 25;
        // The minimum size is 25 in image coordinates. With a locked aspect, the minimum height is
        // 25 divided by the ratio to keep the shape.
        if (r.width() < minSize) {
            r.inset(-(minSize - r.width()) / 2, 0);
        }
        if (keepAspect) {
            float min = minSize / aspectRatio;
            if (r.height() < min) {
                r.inset(0, -(min - r.height()) / 2);
            }
        } else {
            if (r.height() < minSize) {
                r.inset(0, -(minSize - r.height()) / 2);
            }
        }

        // Don't let the cropRect go outside the bounds of the image.
        if (r.left < imageBounds.left) {
            // Shift, not shrink, back inside the image; only one side per axis is checked.
            r.offset(imageBounds.left - r.left, 0);
        }
        else if (r.right > imageBounds.right) {
            r.offset(-(r.right - imageBounds.right), 0);
        }
        if (r.top < imageBounds.top) {
            r.offset(0, imageBounds.top - r.top);
        }
        else if (r.bottom > imageBounds.bottom) {
            r.offset(0, -(r.bottom - imageBounds.bottom));
        }

        // set writes into the existing cropRectF so the instance shared with the caller stays
        // current.
        cropRectF.set(r);
        cropRect = computeDisplayRect();
        view.invalidate();
    }

    public Rect getCropBounds() {
        // Casting truncates toward zero, so fractional edges are dropped.
        return new Rect((int) cropRectF.left, (int) cropRectF.top, (int) cropRectF.right, (int) cropRectF.bottom);
    }

    public void refreshCropRect() {
        // Call after imageMatrix or the view size changes, since cropRect is otherwise refreshed
        // only by moves and resizes.
        cropRect = computeDisplayRect();
    }
}
