/*
 * Follows the same curve-plus-layer shape as HuiYiFilter. Saturation is lowered by 50, per-channel
 * curves are read from an asset, and a multiply blend with a layer image follows. All of this
 * happens on one pixel array, which is written back into the caller's bitmap.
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

public class InstantPathFilter extends AbstractBitmapFilter {

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        checkStatus();

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        // The call's return value replaces pixels, so the curve step sees the desaturated data.
        pixels = ImageEffects.adjustSaturationPixels(pixels, w, h, -50);

        CurveData curveData = new CurveData(context, "curves/instant_path.dat");

        CMTProcessor.curveEffect(pixels, curveData.getRedCurve(), curveData.getGreenCurve(), curveData.getBlueCurve(), w, h);

        int[] sourcePixels = BitmapLoader.loadPixels(context, "layers/instant_path", w, h, ImageMode.ROTATABLE, 255);
        CMTProcessor.multiplyEffect(pixels, sourcePixels, w, h);

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return bitmap;
    }

}
