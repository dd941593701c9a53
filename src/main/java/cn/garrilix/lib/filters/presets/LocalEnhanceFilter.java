/*
 * Runs SmoothSkinProcessor.LocaEnhanceRGB with arguments 2 and 10 on a copy of the pixels. The
 * pixels are then written back into the caller's bitmap, which is returned.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.SmoothSkinProcessor;

public class LocalEnhanceFilter extends AbstractBitmapFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        SmoothSkinProcessor.LocaEnhanceRGB(pixels, w, h, 2, 10);

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
