/*
 * Lowers saturation by 15 on the bitmap itself, then reads its pixels, applies the curves from
 * curves/camera_wennuan.dat and writes them back.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageEffects;

public class WennuanFilter extends AbstractBitmapFilter {
	@Override
	public Bitmap apply(Context context, Bitmap bmp) {
		prepare();
		ImageEffects.adjustSaturation(bmp, -15);
		
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		
		int[] buffer = new int[w*h];
		
		// Pixels are read after the bitmap-level saturation call; reading first would let
		// setPixels overwrite that change.
		bmp.getPixels(buffer, 0, w, 0, 0, w, h);
		
		CurveData curveData=new CurveData(context, "curves/camera_wennuan.dat");
		CMTProcessor.curveEffect(buffer, curveData.getCurveA(), curveData.getCurveB(), curveData.getCurveC(), w, h);
		
		bmp.setPixels(buffer, 0, w, 0, 0, w, h);
		
		return bmp;
	}
}
