/*
 * Applies per-channel tone curves from an asset, then a linear burn at 100 with a layer loaded at
 * the bitmap's size. The pixels are written back into the same bitmap.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.BitmapLoader;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageMode;

public class Lomo10Filter extends AbstractBitmapFilter {

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        checkStatus();

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w*h];

        bitmap.getPixels(pixels, 0, w , 0, 0, w, h);

        CurveData curveData = new CurveData(context, "curves/lomo_10.dat");

        CMTProcessor.curveEffect(pixels, curveData.getRedCurve(),curveData. getGreenCurve(), curveData.getBlueCurve(), w, h);

        // The layer has to hold w × h values, because linearBurn is given one size for both
        // arrays. The value 255 goes to loadPixels unchanged.
        int[] layers = BitmapLoader.loadPixels(context, "layers/lomo_10", w, h, ImageMode.ROTATABLE, 255);
        CMTProcessor.linearBurn(pixels, layers, w, h, 100);

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h );

        return bitmap;
    }
}
