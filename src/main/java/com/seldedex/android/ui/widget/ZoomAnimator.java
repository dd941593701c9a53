package com.seldedex.android.ui.widget;

/**
 * Runnable that animates a zoom step by step.
 */
class ZoomAnimator
        implements Runnable {
    /**
     * View being zoomed.
     */
    final ZoomableImageView target;

    /**
     * Duration of the animation.
     */
    final float duration;

    /**
     * Time when the animation started.
     */
    final long startTime;

    /**
     * Starting scale value.
     */
    final float startScale;

    /**
     * Change in scale value per millisecond.
     */
    final float scaleDelta;

    /**
     * x-coord of the focal point component of zoom.
     */
    final float focusX;

    /**
     * y-coord of the focal point component of zoom.
     */
    final float focusY;

    ZoomAnimator(ZoomableImageView view, float duration, long startTime, float startScale, float scaleDelta, float focusX, float focusY) {
        this.target = view;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleDelta = scaleDelta;
        this.focusX = focusX;
        this.focusY = focusY;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Elapsed time is capped at the duration so the last step lands exactly on the target
        // scale.
        float currentMs = Math.min(this.duration, now - this.startTime);
        float deltaValue = this.startScale + this.scaleDelta * currentMs;
        this.target.zoomAt(deltaValue, this.focusX, this.focusY);
        // Reposts itself on the view's handler until the duration has passed.
        if (currentMs < this.duration) {
            this.target.handler.post(this);
        }

    }
}
