/*
 * Tints lips by passing three things to CMTProcessor.lipstick: the image pixels, a colour layer
 * sized to the image, and a fixed set of twelve integers. The pixels are then written back into
 * the same bitmap.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.BitmapLoader;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.ImageMode;

public class LipstickFilter extends AbstractBitmapFilter{

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] lipColorPixels = new int[w * h];
        // The twelve values are hard-coded below and do not depend on the image. Lipstick
        // therefore receives the same values for every input, whatever its size.
        int[] lipPointsPixels = new int[12];

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The colour layer is loaded at w by h, so lipColorPixels is filled with the same stride
        // and size as pixels.
        Bitmap colorBitmap = BitmapLoader.loadBitmap(context, "layers/lipcolor1", w, h, ImageMode.NORMAL, 100, true);
        colorBitmap.getPixels(lipColorPixels, 0, w, 0, 0, w, h);
        lipPointsPixels[0] = 141;
        lipPointsPixels[1] = 135;
        lipPointsPixels[2] = 385;
        lipPointsPixels[3] = 110;
        lipPointsPixels[4] = 229;
        lipPointsPixels[5] = 124;
        lipPointsPixels[6] = 246;
        lipPointsPixels[7] = 230;
        lipPointsPixels[8] = 234;
        lipPointsPixels[9] = 145;
        lipPointsPixels[10] = 241;
        lipPointsPixels[11] = 183;

        CMTProcessor.lipstick(pixels, lipColorPixels, w, h, lipPointsPixels);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return bitmap;
    }

}
