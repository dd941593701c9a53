/*
 * Builds the preset in three stages on one pixel array: tone curves from an asset, a linear burn
 * at 100 with a layer image, and then a saturation cut of -35. The bitmap is updated in place and
 * returned.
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

public class FleetingFilter extends AbstractBitmapFilter {

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        checkStatus();

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        CurveData curveData = new CurveData(context, "curves/fleeting16.dat");

        CMTProcessor.curveEffect(pixels, curveData.getRedCurve(), curveData.getGreenCurve(), curveData.getBlueCurve(), w, h);

        // The layer is requested at w by h, which is the single size the burn call is given for
        // both arrays.
        int[] sourcePixels = BitmapLoader.loadPixels(context, "layers/fleeting16", w, h, ImageMode.ROTATABLE);
        CMTProcessor.linearBurn(pixels, sourcePixels, w, h, 100);

        pixels = ImageEffects.adjustSaturationPixels(pixels, w, h, -35);

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return bitmap;
    }

}
