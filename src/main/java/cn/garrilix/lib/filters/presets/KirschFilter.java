/*
 * Runs SmoothSkinProcessor.Kirsch with 1 as its last argument over a copy of the pixels and writes
 * the result back into the same bitmap. KirschStrongFilter differs only by passing 2.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.SmoothSkinProcessor;

public class KirschFilter extends AbstractBitmapFilter {

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        SmoothSkinProcessor.Kirsch(pixels, w, h, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

}
