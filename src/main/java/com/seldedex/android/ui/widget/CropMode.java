package com.seldedex.android.ui.widget;

/**
 * The active mode for manipulating the overlay.
 */
public enum CropMode {
    /**
     * Using no mode (inactive).
     */
    None,
    
    /**
     * Moving the crop overlay.
     */
    Move,
    
    /**
     * Growing or shrinking the crop overlay by interacting with the edges.
     */
    Grow
}
