/*
 * Chains four steps on one pixel array. Saturation is lowered by 50, asset tone curves are
 * applied, and the result is multiplied with a layer image sized to the bitmap; the result is then
 * written back into the caller's bitmap.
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

public class HuiYiFilter extends AbstractBitmapFilter {

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        checkStatus();

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        pixels = ImageEffects.adjustSaturationPixels(pixels, w, h, -50);

        CurveData curveData = new CurveData(context, "curves/hui_yi.dat");

        CMTProcessor.curveEffect(pixels, curveData.getRedCurve(), curveData.getGreenCurve(), curveData.getBlueCurve(), w, h);

        // The layer is loaded at w by h to match the image array that multiplyEffect receives with
        // it. The value 255 is passed to loadPixels as given.
        int[] sourcePixels = BitmapLoader.loadPixels(context, "layers/hui_yi", w, h, ImageMode.ROTATABLE, 255);
        CMTProcessor.multiplyEffect(pixels, sourcePixels, w, h);

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return bitmap;
    }

}
