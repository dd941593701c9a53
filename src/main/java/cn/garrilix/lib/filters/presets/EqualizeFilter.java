/*
 * Equalizes the histogram of the whole image with CMTProcessor.equlizeHist. It works on a
 * row-major ARGB copy of the pixels and writes the result back into the same bitmap, which is
 * returned.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;

public class EqualizeFilter extends AbstractBitmapFilter {

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        checkStatus();

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        CMTProcessor.equlizeHist(pixels, w, h);

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return bitmap;
    }

}
