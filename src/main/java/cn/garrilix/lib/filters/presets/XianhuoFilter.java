/*
 * Raises saturation by 25 directly on the bitmap, then pulls its pixels, maps them through the
 * curves from curves/cxianhuo.dat and stores them back in the same bitmap.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageEffects;

public class XianhuoFilter extends AbstractBitmapFilter {
	@Override
	public Bitmap apply(Context context, Bitmap bmp) {
		prepare();
		
		ImageEffects.adjustSaturation(bmp, 25);
		
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		int[] buffer = new int[w*h];
		
		// The read comes after the saturation call so its effect is kept in what setPixels writes.
		bmp.getPixels(buffer, 0, w, 0, 0, w, h);
		
		CurveData curveData = new CurveData(context, "curves/cxianhuo.dat");
		CMTProcessor.curveEffect(buffer, curveData.getCurveA(), curveData.getCurveB(), curveData.getCurveC(), w, h);
		
		bmp.setPixels(buffer, 0, w, 0, 0, w, h);
		return bmp;
	}
}
