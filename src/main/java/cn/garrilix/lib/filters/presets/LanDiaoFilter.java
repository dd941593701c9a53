/*
 * A two-step colour grade without any layer: saturation goes down by 20, then red, green and blue
 * curves from an asset are applied. Both steps work on one pixel array, which is written back into
 * the caller's bitmap.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageEffects;

public class LanDiaoFilter extends AbstractBitmapFilter {

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        checkStatus();

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        // The curves run after desaturation, so they act on the reduced-saturation colours.
        pixels = ImageEffects.adjustSaturationPixels(pixels, w, h, -20);

        CurveData curveData = new CurveData(context, "curves/lan_diao.dat");
        CMTProcessor.curveEffect(pixels, curveData.getRedCurve(), curveData.getGreenCurve(), curveData.getBlueCurve(), w, h);

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return bitmap;
    }

}
