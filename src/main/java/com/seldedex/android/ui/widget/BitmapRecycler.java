package com.seldedex.android.ui.widget;

import android.graphics.Bitmap;

/**
 * Any supplied Bitmap recycler.
 */
public interface BitmapRecycler
{
    /**
     * Recycle an image.
     * @param b the bitmap that is no longer shown
     */
    public void recycle(Bitmap b);
}
