/*
 * Makes a monochrome-style image in place. Saturation is lowered by -100, the most negative amount
 * these presets use, and then red, green and blue tone curves read from an asset are applied; the
 * same bitmap is returned.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageEffects;

public class BlackWhiteFilter extends AbstractBitmapFilter{
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        checkStatus();

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        // The returned array replaces pixels, so the curve step works on the desaturated data.
        pixels = ImageEffects.adjustSaturationPixels(pixels, w, h, -100);

        CurveData curveData = new CurveData(context, "curves/hei_bai.dat");

        CMTProcessor.curveEffect(pixels, curveData.getRedCurve(), curveData.getGreenCurve(), curveData.getBlueCurve(), w, h);

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return bitmap;
    }

}
