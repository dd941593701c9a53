/*
 * Blends a same-size layer into the bitmap's pixels with overlayAlphaEffect at 85 and lowers
 * saturation by 25. It then applies the curves from curves/live_zaoan.dat and writes the result
 * back into the same bitmap.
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

public class ZaoanFilter extends AbstractBitmapFilter {
	@Override
	public Bitmap apply(Context context, Bitmap bmp) {
		prepare();
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		
		int[] buffer = new int[w*h];
		bmp.getPixels(buffer, 0, w, 0, 0, w, h);
		
		int[] layer = BitmapLoader.loadPixels(context, "layers/live_zaoan", w, h, ImageMode.NORMAL);
		
		CMTProcessor.overlayAlphaEffect(buffer, layer, w, h, 85);
		// buffer is replaced by the returned array, so the curve step and setPixels use whatever
		// adjustSaturationPixels returns.
		buffer = ImageEffects.adjustSaturationPixels(buffer, w, h, -25);  
		
		CurveData curveData=new CurveData(context, "curves/live_zaoan.dat");
		CMTProcessor.curveEffect(buffer, curveData.getCurveA(), curveData.getCurveB(), curveData.getCurveC(), w, h);
		
		bmp.setPixels(buffer, 0, w, 0, 0, w, h);
		
		return bmp;
	}
}
