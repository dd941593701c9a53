/*
 * Turns flings seen by a GestureDetector into swipe calls on the hosting BaseActivity. A fling
 * counts only when its horizontal speed beats its vertical speed, and its direction comes from the
 * start and end x.
 */
package com.seldedex.android.activity.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Hands a mostly horizontal fling to BaseActivity.onSwipe, true when the finger moved right.
 */
class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    final BaseActivity host;

    SwipeGestureListener(BaseActivity instance) {
        this.host = instance;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Both events are needed because the direction compares their x positions; equal speeds
        // are not a swipe.
        if (e1 != null && e2 != null && Math.abs(velocityX) > Math.abs(velocityY)) {
            host.onSwipe(e2.getX() > e1.getX(), e1, e2);
            // True marks the fling as consumed; any other fling is passed on unhandled.
            return true;
        }
        return false;
    }
}
