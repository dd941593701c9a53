package com.seldedex.android.ui.widget;

/**
 * Bitmap setter runnable.
 */
class BitmapSetter implements Runnable {
    /**
     * View to update.
     */
    final ZoomableImageView target;

    /**
     * State to set.
     */
    final RotatedBitmap state;

    /**
     * Supplemental matrix reset flag.
     */
    final boolean resetMatrix;

    BitmapSetter(ZoomableImageView target, RotatedBitmap state, boolean resetMatrix) {
        this.target = target;
        this.state = state;
        this.resetMatrix = resetMatrix;
    }

    @Override
    public void run() {
        // Runs from onLayout, when the view has a width, so setBitmapState applies instead of
        // deferring again.
        this.target.setBitmapState(state, resetMatrix);
    }
}
