/*
 * Applies the curves from curves/live_walden.dat to the bitmap's pixels, then blends in a layer of
 * the same size through overlayAlphaEffect with a value of 50. The buffer is written back into the
 * same bitmap.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.BitmapLoader;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageMode;

public class WaldenFilter extends AbstractBitmapFilter {
	@Override
	public Bitmap apply(Context context, Bitmap bmp) {
		prepare();
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		
		int[] buffer = new int[w * h];
		bmp.getPixels(buffer, 0, w, 0, 0, w, h);
		
		CurveData curveData=new CurveData(context,"curves/live_walden.dat");
		CMTProcessor.curveEffect(buffer, curveData.getCurveA(), curveData.getCurveB(), curveData.getCurveC(), w,h);
		// The layer is loaded after the curve step, so the layer itself is not passed through the
		// curves.
		int[] layer = BitmapLoader.loadPixels(context, "layers/live_walden", w, h, ImageMode.NORMAL);
		CMTProcessor.overlayAlphaEffect(buffer, layer, w, h, 50);
		
		bmp.setPixels(buffer, 0, w, 0, 0, w, h);
		
		return bmp;
	}
}
