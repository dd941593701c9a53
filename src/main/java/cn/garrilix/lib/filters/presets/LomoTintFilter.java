/*
 * Runs CMTProcessor.lomo over a row-major copy of every pixel, passing opaque black (0xFF000000)
 * and the values 150, 80 and 50. The array is then written back into the same bitmap.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;

public class LomoTintFilter extends AbstractBitmapFilter{

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        checkStatus();

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        CMTProcessor.lomo(pixels, w, h, 0xFF000000, 150, 80, 50);

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return bitmap;
    }

}
