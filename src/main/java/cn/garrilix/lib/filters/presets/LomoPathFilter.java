/*
 * Maps the pixels through red, green and blue curves from an asset and then multiplies them with a
 * layer image of the same size. The result is written back into the caller's bitmap.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.BitmapLoader;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageMode;

public class LomoPathFilter extends AbstractBitmapFilter {

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        checkStatus();

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w*h];

        bitmap.getPixels(pixels, 0, w , 0, 0, w, h);

        CurveData curveData = new CurveData(context, "curves/lomo_path.dat");

        CMTProcessor.curveEffect(pixels, curveData.getRedCurve(),curveData. getGreenCurve(), curveData.getBlueCurve(), w, h);

        // Same curve-then-layer shape as Lomo10Filter, but the blend uses multiplyEffect instead
        // of linearBurn.
        int[] layers = BitmapLoader.loadPixels(context, "layers/lomo_path", w, h, ImageMode.ROTATABLE, 255);
        CMTProcessor.multiplyEffect(pixels, layers, w, h);

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h );

        return bitmap;
    }

}
