/*
 * Blends a same-size layer into the bitmap's pixels through overlayAlphaEffect with 30, and only
 * then applies the curves from curves/live_yazhi.dat, so the blended layer is curve-mapped too.
 * The buffer goes back into the same bitmap.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.BitmapLoader;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageMode;

public class YazhiFilter extends AbstractBitmapFilter {
	@Override
	public Bitmap apply(Context context, Bitmap bmp) {
		prepare();
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		
		int[] buffer = new int[w*h];
		bmp.getPixels(buffer, 0, w, 0, 0, w, h);
		
		// The layer is requested at w by h to match buffer.
		int[] layer = BitmapLoader.loadPixels(context, "layers/live_yazhi", w, h, ImageMode.NORMAL);
		CMTProcessor.overlayAlphaEffect(buffer, layer, w, h, 30); 
		
		CurveData curveData=new CurveData(context, "curves/live_yazhi.dat");
		CMTProcessor.curveEffect(buffer, curveData.getCurveA(), curveData.getCurveB(), curveData.getCurveC(), w, h);
		
		bmp.setPixels(buffer, 0, w, 0, 0, w, h);
		return bmp;
	}
}
