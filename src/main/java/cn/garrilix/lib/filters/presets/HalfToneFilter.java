/*
 * Renders a halftone by passing the image pixels and a 20 by 20 dot tile to CMTProcessor.HalfTone.
 * The result is then written back into the same bitmap.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.BitmapLoader;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.ImageMode;

public class HalfToneFilter extends AbstractBitmapFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // 400 is the tile's 20 × 20 pixel count. The tile size used here, in loadBitmap, in
        // getPixels and in HalfTone must all stay the same.
        int[] dotLayerPixels = new int[400];

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        Bitmap dotLayer = BitmapLoader.loadBitmap(context, "layers/dot10", 20, 20, ImageMode.NORMAL, 100, true);
        dotLayer.getPixels(dotLayerPixels, 0, 20, 0, 0, 20, 20);

        CMTProcessor.HalfTone(pixels, w, h, dotLayerPixels, 20, 20, 0);

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return bitmap;
    }

}
