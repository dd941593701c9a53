/*
 * Softens skin with strength 3 and lowers saturation by 20. It then applies asset tone curves and
 * multiplies in a layer, all on one pixel array that is written back into the caller's bitmap.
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

public class KeRenFilter extends AbstractBitmapFilter {

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        checkStatus();

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        ImageEffects.applySmoothSkinPixels(context, pixels, w, h, 3);

        ImageEffects.adjustSaturationPixels(pixels, w, h, -20);

        CurveData curveData = new CurveData(context, "curves/ke_ren.dat");

        CMTProcessor.curveEffect(pixels, curveData.getRedCurve(), curveData.getGreenCurve(), curveData.getBlueCurve(), w, h);

        // Unlike the other multiply presets, this one loads its layer with ImageMode.NORMAL and
        // passes 50 to loadPixels. The layer is still sized w by h so that it matches pixels in
        // multiplyEffect.
        int[] sourcePixels = BitmapLoader.loadPixels(context, "layers/ke_ren", w, h, ImageMode.NORMAL, 50);
        CMTProcessor.multiplyEffect(pixels, sourcePixels, w, h);

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return bitmap;
    }

}
