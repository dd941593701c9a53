/*
 * Raises saturation by 30, applies the curves from curves/live_yanli.dat, then blends a same-size
 * layer through overlayAlphaEffect with 40. All steps work on one pixel buffer that is finally
 * written back into the input bitmap.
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

public class YanliFilter  extends AbstractBitmapFilter {
	@Override
	public Bitmap apply(Context context, Bitmap bmp) {
		prepare();
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		int[] buffer = new int[w*h];
		
		bmp.getPixels(buffer, 0, w, 0, 0, w, h);
		
		ImageEffects.adjustSaturationPixels(buffer, w, h, 30);
		
		CurveData curveData=new CurveData(context, "curves/live_yanli.dat");
		CMTProcessor.curveEffect(buffer, curveData.getCurveA(), curveData.getCurveB(), curveData.getCurveC(), w, h);
		
		// The layer is loaded after the curves, so it is blended as loaded, without curve mapping.
		int[] layer = BitmapLoader.loadPixels(context, "layers/live_yanli", w, h, ImageMode.NORMAL);
		CMTProcessor.overlayAlphaEffect(buffer, layer, w, h, 40); 
		
		bmp.setPixels(buffer, 0, w, 0, 0, w, h);
		
		return bmp;
	}
}
