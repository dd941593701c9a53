/*
 * Applies one tone adjustment. The bitmap's pixels are copied out, mapped through the three curves
 * that CurveData builds from curves/cshenchen.dat, and written back, so the input bitmap is
 * modified in place and returned.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;

public class ShenchenCurveFilter extends AbstractBitmapFilter {
	@Override
	public Bitmap apply(Context context, Bitmap bmp) {
		prepare();
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		
		int[] buffer = new int[w*h];
		bmp.getPixels(buffer, 0, w, 0, 0, w, h);
		
		CurveData curveData = new CurveData(context, "curves/cshenchen.dat");
		CMTProcessor.curveEffect(buffer, curveData.getCurveA(), curveData.getCurveB(), curveData.getCurveC(), w, h);
		
		bmp.setPixels(buffer, 0, w, 0, 0, w, h);
		
		return bmp;
	}
}
