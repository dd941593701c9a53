/*
 * Reads the bitmap into an ARGB int array, runs CMTProcessor.curveEffect with the three curves
 * that CurveData loads from curvePath, and writes the result back into the same bitmap, which it
 * returns.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;

/**
 * A preset made of one curve file, named by curvePath.
 */
public abstract class CurveFilter extends AbstractBitmapFilter {
    protected String curvePath;

    @Override
    public Bitmap apply(Context context, Bitmap bmp) {
        // Runs before curvePath is read.
        prepare();
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] buffer = new int[w * h];
        bmp.getPixels(buffer, 0, w, 0, 0, w, h);
        // The curves are loaded again on every call.
        CurveData curveData = new CurveData(context, curvePath);
        CMTProcessor.curveEffect(buffer, curveData.getCurveA(), curveData.getCurveB(), curveData.getCurveC(), w, h);
        bmp.setPixels(buffer, 0, w, 0, 0, w, h);
        return bmp;
    }
}
