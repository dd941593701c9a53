/*
 * Lowers saturation by 20 on a copy of the bitmap's pixels and applies the curves from
 * curves/live_weimei.dat. It writes the buffer back into the bitmap, which is returned and must be
 * mutable for setPixels.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageEffects;

public class WeimeiFilter extends AbstractBitmapFilter {
	@Override
	public Bitmap apply(Context context, Bitmap bmp) {
		prepare();
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		
		int[] buffer = new int[w*h];
		bmp.getPixels(buffer, 0, w, 0, 0, w, h);
		
		ImageEffects.adjustSaturationPixels(buffer, w, h, -20);
		
		CurveData curveData=new CurveData(context, "curves/live_weimei.dat");
		CMTProcessor.curveEffect(buffer, curveData.getCurveA(), curveData.getCurveB(), curveData.getCurveC(), w, h);
		
		bmp.setPixels(buffer, 0, w, 0, 0, w, h);
		
		return bmp;
	}
}
