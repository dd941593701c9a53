/*
 * Sharpens a copy of the bitmap's pixels and overlays it onto the original at 0.5. It then lowers
 * saturation and applies the curves from curves/jingdianHDR.dat before writing back into the same
 * bitmap.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageEffects;

public class HdrFilter extends AbstractBitmapFilter {
	@Override
	public Bitmap apply(Context context, Bitmap bmp) {
		prepare();
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		
		//// Overlay Sharpen Layer
		int[] buffer = new int[w*h];
		bmp.getPixels(buffer, 0, w, 0, 0, w, h);
		
		CMTProcessor.sharpenEffect(buffer, w, h, 2);
		
		// The temporary bitmap takes bmp's config and is recycled right after the overlay call,
		// since only bmp is read afterwards.
		Bitmap sBmp = Bitmap.createBitmap(buffer, w,h, bmp.getConfig());
		ImageEffects.overlayStretched(bmp, sBmp, 0.5);
		sBmp.recycle();
		
		//// adjust saturation
		bmp.getPixels(buffer, 0, w, 0, 0, w, h);
		// bmp is re-read after the overlay call so these steps include anything that call wrote.
		// From here on the returned array, not buffer, is curved and written back.
		int[] sbuffer = ImageEffects.adjustSaturationPixels(buffer, w, h, -15);
		 
		CurveData curveData = new CurveData(context, "curves/jingdianHDR.dat");
		CMTProcessor.curveEffect(sbuffer, curveData.getCurveA(), curveData.getCurveB(), curveData.getCurveC(), w, h);
		
		bmp.setPixels(sbuffer, 0, w, 0, 0, w, h);
		return bmp;
	} 
}
