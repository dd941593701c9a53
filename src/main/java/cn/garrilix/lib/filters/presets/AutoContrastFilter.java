/*
 * Runs CMTProcessor.autoContrast over the whole image. The pixels are read into a row-major ARGB
 * array, processed there and written back, so the caller's bitmap itself is changed and returned.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;

public class AutoContrastFilter extends AbstractBitmapFilter {

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        checkStatus();

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w*h];

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        CMTProcessor.autoContrast(pixels, w, h, 10, 10);

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return bitmap;
    }

}
