/*
 * A ListView whose drawing and touch dispatch swallow IndexOutOfBoundsException thrown by the
 * superclass instead of letting it propagate.
 */
package com.seldedex.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * Works around the out of index bounds exceptions.
 */
public class FixedListView extends ListView {

    @SuppressWarnings("SameParameterValue")
    public FixedListView(Context context) {
        super(context);
    }

    public FixedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // If drawing throws, the rest of the children are simply not drawn for that frame.
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException ignored) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        try {
            return super.dispatchTouchEvent(ev);
        } catch (IndexOutOfBoundsException ignored) {
        }

        // Reached only when dispatch threw, so the event is reported as unhandled.
        return false;
    }
}
