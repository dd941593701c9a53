/*
 * Same as KirschFilter, except that 2 is passed as Kirsch's last argument. The bitmap's pixels are
 * copied out, processed and written back, and that same bitmap is returned.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.SmoothSkinProcessor;

public class KirschStrongFilter extends AbstractBitmapFilter{

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        SmoothSkinProcessor.Kirsch(pixels, w, h, 2);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

}
