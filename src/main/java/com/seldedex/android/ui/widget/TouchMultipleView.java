/*
 * A RelativeLayout whose registered child views can be dragged, scaled and rotated by touch,
 * acting as the canvas for a MultiTouchController. Touch events go to the optional TouchListener
 * and then to the controller. The controller asks getDraggableObjectAtPoint for the top-most
 * entity under the pointer, reads its state through getPositionAndScale, and pushes new values
 * back through setPositionAndScale into TouchMultipleChild.applyLayout. touchMode bits decide what
 * a gesture may change: bit 1 allows rotation, and bit 2 switches from uniform scale to separate x
 * and y scales.
 */
package com.seldedex.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.metalev.multitouch.controller.MultiTouchController;
import org.metalev.multitouch.controller.MultiTouchController.MultiTouchObjectCanvas;
import org.metalev.multitouch.controller.MultiTouchController.PointInfo;
import org.metalev.multitouch.controller.MultiTouchController.PositionAndScale;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Supports Multi-Touch (Pan, Zoom, Rotate) manipulation of one or more Views in a RelativeLayout.
 *
 * Replace your RelativeLayout with TouchMultipleView.
 */
public class TouchMultipleView extends RelativeLayout implements MultiTouchObjectCanvas<Object> {

    /**
     * Add order is stacking order: later entities are drawn over earlier ones and are found first
     * by entityAt.
     */
    public List<TouchMultipleChild> entities = new ArrayList<TouchMultipleChild>();

    // touch modes
    public int touchMode = 1;

    // layout origin
    public int originX, originY;

    private MultiTouchController<Object> gestureDetector = new MultiTouchController<>(this);
    private PointInfo transformState = new PointInfo();

    TouchListener listener;

    public TouchMultipleView(Context context) {
        this(context, null);
    }

    public TouchMultipleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchMultipleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Scans from the first-added entity, so overlapping entities give the lowest index; entityAt
     * scans the other way.
     */
    public final int indexAtPoint(float x, float y) {
        for (int i = 0, n = entities.size(); i < n; i++) {
            if (entities.get(i).containsPoint(x, y)) return i;
        }
        return -1;
    }

    // Picks correct entity based on gesture
    public TouchMultipleChild entityAt(PointInfo gesture) {
        final float viewX = gesture.getX();
        final float viewY = gesture.getY();

        // find top-most object at the x,y axis
        for (int i = entities.size() - 1; i >= 0; i--) {
            final TouchMultipleChild e = entities.get(i);
            if (e.containsPoint(viewX, viewY)) {
                return e;
            }
        }
        // Reached only when no entity contains the point; the listener hears about the miss before
        // null is returned.
        if ( listener != null ) {
            listener.onGesture(gesture);
        }
        return null;
    }

    public void setOrigin(int x, int y) {
        originX = x;
        originY = y;
    }

    public final void addEntity(View child, boolean skipTransform, boolean anchoredLeft, boolean keepInBounds) {
        TouchMultipleChild e = new TouchMultipleChild(this, child);
        e.skipTransform = skipTransform;
        e.anchoredLeft = anchoredLeft;
        e.keepInBounds = keepInBounds;
        // The view is appended to the layout and the entity to the list together, keeping both
        // orders the same.
        addView(child);
        entities.add(e);
    }

    public void handleTransform(TouchMultipleChild touchedEntity, PointInfo gesture) {
        // save current gesture
        transformState.set(gesture);

        // The listener is reset only when the gesture picked an entity.
        if ( touchedEntity != null ) {
            if (listener != null) {
                listener.reset();
            }
        }

        invalidate();
    }

    public void applyTransform(TouchMultipleChild touchedEntity, PositionAndScale transform) {
        // The average of both axis scales serves as the uniform scale, and any zero scale is
        // reported as 1. With touchMode 1 and scales 2 and 1, the controller gets a uniform scale
        // of 1.5 with rotation on. touchMode 2 gives separate scales 2 and 1 with rotation off,
        // and touchMode 3 gives separate scales with rotation.
        float layoutScale = (touchedEntity.scaleX + touchedEntity.scaleY) / 2.0f;

        transform.set(touchedEntity.x, touchedEntity.y,
                (touchMode & 2) == 0, layoutScale == 0 ? 1.0f : layoutScale,
                (touchMode & 2) != 0, touchedEntity.scaleX == 0 ? 1.0f : touchedEntity.scaleX,
                touchedEntity.scaleY == 0 ? 1.0f : touchedEntity.scaleY,
                (touchMode & 1) != 0, touchedEntity.rotation);
    }

    @Override
    public void selectObject(Object entity, PointInfo gesture) {
        handleTransform((TouchMultipleChild) entity, gesture);
    }

    @Override
    public void getPositionAndScale(Object entity, PositionAndScale transform) {
        applyTransform((TouchMultipleChild) entity, transform);
    }

    public boolean hitTransform(TouchMultipleChild touchedEntity, PositionAndScale transform, PointInfo gesture) {
        transformState.set(gesture);
        // Takes the uniform or per-axis scale that matches the mode applyTransform reported, so
        // the entity gets back the same kind of scale it offered.
        float xScale = (touchMode & 2) == 0 ? transform.getScale() : transform.getScaleX();
        float yScale = (touchMode & 2) == 0 ? transform.getScale() : transform.getScaleY();
        return touchedEntity.applyLayout(transform.getXOff(), transform.getYOff(), xScale, yScale, transform.getAngle());
    }

    @Override
    public boolean setPositionAndScale(Object entity, PositionAndScale transform, PointInfo gesture) {
        return hitTransform((TouchMultipleChild) entity, transform, gesture);
    }

    @Override
    public Object getDraggableObjectAtPoint(PointInfo gesture) {
        return entityAt(gesture);
    }

    public final int getEntityCount() {
        return entities.size();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ( listener != null ) {
            // The listener sees every event first, whether or not the controller consumes it.
            listener.onTouch(event);
        }
        return gestureDetector.onTouchEvent(event);
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }
}
