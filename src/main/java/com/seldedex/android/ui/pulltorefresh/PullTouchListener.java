/*
 * Keeps one gesture's state per attached view. A down press records the finger's height only when
 * the owner is not refreshing, the view's edge checker reports the top edge and the gate agrees. A
 * later move that reaches pullDistance below that height sets the owner's shared refreshing flag
 * and calls the listener. The flag blocks new starts on every listener built by that owner until
 * setRefreshComplete clears it.
 */
package com.seldedex.android.ui.pulltorefresh;

import android.view.MotionEvent;
import android.view.View;

import com.seldedex.android.ui.scroll.ScrollEdgeChecker;

/**
 * Watches the touches on one attached view and starts the refresh; it never consumes them, so the
 * view scrolls as usual.
 */
class PullTouchListener implements View.OnTouchListener {

    final PullToRefreshAttacher owner;
    final ScrollEdgeChecker edgeChecker;
    final ScrollEdgeChecker gate;
    final RefreshListener listener;
    /**
     * NaN means no pull is armed for the current gesture.
     */
    float startY = Float.NaN;

    PullTouchListener(PullToRefreshAttacher owner, ScrollEdgeChecker edgeChecker, ScrollEdgeChecker gate,
                      RefreshListener listener) {
        this.owner = owner;
        this.edgeChecker = edgeChecker;
        this.gate = gate;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A null gate leaves the edge check alone to decide.
                startY = !owner.refreshing && edgeChecker.isAtEdge(view, event.getX(), event.getY())
                        && (gate == null || gate.isAtEdge(view, event.getX(), event.getY()))
                        ? event.getY() : Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                // With density 2, pullDistance is 160 px, so a down at y 100 starts the refresh
                // once a move reaches y 260; upward moves give a negative difference and never
                // trigger.
                if (!Float.isNaN(startY) && event.getY() - startY >= owner.pullDistance) {
                    // Disarmed before the listener runs, so one gesture starts at most one
                    // refresh.
                    startY = Float.NaN;
                    owner.refreshing = true;
                    listener.onRefreshStarted(view);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = Float.NaN;
                break;
        }
        return false;
    }
}
