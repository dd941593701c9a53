/*
 * Calls adjustSaturationPixels with -15 on the pixel array and maps the channels through curves
 * from an asset. It then linear-burns a layer loaded at the bitmap's size at 50. The pixels go
 * back into the caller's bitmap, which is returned.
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

public class LomoFilter extends AbstractBitmapFilter {

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        checkStatus();

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        ImageEffects.adjustSaturationPixels(pixels, w, h, -15);

        CurveData curveData = new CurveData(context, "curves/lomo.dat");

        CMTProcessor.curveEffect(pixels, curveData.getRedCurve(), curveData.getGreenCurve(), curveData.getBlueCurve(), w, h);

        // Unlike Lomo10Filter, this passes no extra numeric argument to loadPixels, and the burn
        // amount is 50 rather than 100.
        int[] sourcePixels = BitmapLoader.loadPixels(context, "layers/lomo", w, h, ImageMode.ROTATABLE);
        CMTProcessor.linearBurn(pixels, sourcePixels, w, h, 50);

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return bitmap;
    }

}
