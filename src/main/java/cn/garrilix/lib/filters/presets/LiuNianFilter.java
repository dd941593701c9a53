/*
 * Uses two layers. Saturation goes down by 55, asset tone curves are applied, then a multiply
 * blend with the first layer and a linear burn at 40 with the second. Everything happens on one
 * pixel array, which is written back into the caller's bitmap.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.BitmapLoader;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageEffects;
import cn.garrilix.lib.filters.ImageMode;

public class LiuNianFilter extends AbstractBitmapFilter {

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        checkStatus();

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        pixels = ImageEffects.adjustSaturationPixels(pixels, w, h, -55);

        CurveData curveData = new CurveData(context, "curves/liu_nian.dat");

        CMTProcessor.curveEffect(pixels, curveData.getRedCurve(), curveData.getGreenCurve(), curveData.getBlueCurve(), w, h);

        int[] sourcePixels = BitmapLoader.loadPixels(context, "layers/liu_nian_1", w, h, ImageMode.ROTATABLE, 102);
        CMTProcessor.multiplyEffect(pixels, sourcePixels, w, h);

        // sourcePixels is reused for the second layer, which is loaded without the 102 argument
        // that the first load passes.
        sourcePixels = BitmapLoader.loadPixels(context, "layers/liu_nian_2", w, h, ImageMode.ROTATABLE);
        CMTProcessor.linearBurn(pixels, sourcePixels, w, h, 40);

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return bitmap;
    }

}
