/*
 * Drives tag placement on the photo from raw touch events. DOWN records the start point and time
 * and, on an existing tag, starts a long-press countdown; MOVE cancels that countdown once the
 * finger strays. UP cancels it, stores the drop point as pendingTagPoint, opens the tag buttons or
 * warns at five tags, and treats a short, still tap as a tag flip. All state lives in activity
 * fields shared with its timer and other listeners.
 */
package com.seldedex.android.activity;

import android.app.AlertDialog;
import android.graphics.Point;
import android.view.MotionEvent;

import com.seldedex.android.ui.widget.TouchListener;

/**
 * Touch listener for the PhotoTag activity
 */
class PhotoTagTouchListener implements TouchListener {

    private final PhotoTagActivity activity;

    PhotoTagTouchListener(final PhotoTagActivity a) {
        this.activity = a;
    }

    public void onGesture(org.metalev.multitouch.controller.MultiTouchController.PointInfo gesture) {

    }

    /**
     * reset clears only dragging, so a later UP still records the point and may flip, but does not
     * open the buttons panel.
     */
    public void reset() {
        this.activity.dragging = false;
    }

    public void onTouch(MotionEvent event) {

        // Masking with ACTION_MASK strips the pointer index; secondary-pointer and any other
        // actions match no case and are ignored.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // dragging is set on every DOWN, so the matching UP counts as a placement unless
                // reset runs in between.
                this.activity.dragging = true;
                this.activity.moveX = event.getX();
                this.activity.moveY = event.getY();
                this.activity.animationStartTime = System.currentTimeMillis();

                // A non-negative indexAtPoint result counts as a hit on an existing tag; only then
                // are the tap position stored and the 4-tick long-press countdown started.
                if (this.activity.touchView.indexAtPoint(this.activity.moveX, this.activity.moveY) >= 0) {
                    this.activity.tapX = event.getX();
                    this.activity.tapY = event.getY();
                    this.activity.startTimer(4);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                this.activity.animationEndTime = System.currentTimeMillis();
                this.activity.dropX = event.getX();
                this.activity.dropY = event.getY();

                // only a still touch with the buttons panel hidden skips this
                if (this.activity.buttonsPanelShown
                        || !(this.activity.dropX - this.activity.moveX < 10 && this.activity.dropX - this.activity.moveX > -10
                        && this.activity.dropY - this.activity.moveY < 10 && this.activity.dropY - this.activity.moveY > -10)) {

                    // Example: from (100,100) to (105,95) stays within 10 px on both axes, so the
                    // countdown keeps running unless the panel is shown; moving to (112,100)
                    // cancels it.
                    this.activity.resetCountdown();
                }

                break;

            case MotionEvent.ACTION_UP:
                this.activity.resetCountdown();
                // saving is cleared here so the flip check below can fire at most once for this
                // UP.
                this.activity.saving = false;
                this.activity.animationEndTime = System.currentTimeMillis();
                this.activity.dropX = event.getX();
                this.activity.dropY = event.getY();
                // The drop point is truncated to whole pixels for the new tag's position.
                this.activity.pendingTagPoint = new Point((int) this.activity.dropX, (int) this.activity.dropY);

                if (this.activity.dragging) {

                    // Fewer than five tag views opens the buttons panel; at five or more, a
                    // non-cancelable alert about the five-tag limit with a single confirm button
                    // is shown instead.
                    if (this.activity.tagViews.size() < 5) {
                        this.activity.showTagButtons();
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(this.activity)
                                .setMessage("最多添加5个标签").setCancelable(false)
                                .setPositiveButton("确定", null).create();
                        alertDialog.show();
                    }

                }

                // A flip needs under 200 ms since DOWN, the panel hidden and the finger within 10
                // px on both axes; e.g. DOWN at 1000 ms and UP at 1150 ms qualifies, UP at 1250 ms
                // does not. buttonsPanelShown is read after showTagButtons above has run.
                if (!this.activity.saving
                        && this.activity.animationEndTime - this.activity.animationStartTime < 200
                        && !this.activity.buttonsPanelShown
                        && this.activity.dropX - this.activity.moveX < 10 && this.activity.dropX - this.activity.moveX > -10
                        && this.activity.dropY - this.activity.moveY < 10 && this.activity.dropY - this.activity.moveY > -10) {

                    // saving is set before flipTag, so it already reads true while the flip runs.
                    this.activity.saving = true;
                    this.activity.flipTag();
                }
                break;
        }

    }
}
