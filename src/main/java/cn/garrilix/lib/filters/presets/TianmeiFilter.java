/*
 * Lowers saturation by 20 and applies the curves from curves/camera_tianmei.dat. It then
 * multiplies the buffer with a layer loaded at the bitmap's size and writes the result back into
 * the same bitmap.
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

public class TianmeiFilter  extends AbstractBitmapFilter{
	@Override
	public Bitmap apply(Context context, Bitmap bmp) {
		prepare();
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		
		int[] buffer = new int[w * h];
		
		bmp.getPixels(buffer, 0, w, 0, 0, w, h);
		
		ImageEffects.adjustSaturationPixels(buffer, w, h, -20);
		
		CurveData curveData=new CurveData(context,"curves/camera_tianmei.dat");
		CMTProcessor.curveEffect(buffer, curveData.getCurveA(), curveData.getCurveB(), curveData.getCurveC(),w,h);
		
		// The layer is loaded at w by h in NORMAL mode with an extra argument of 25, so its size
		// matches buffer.
		int[] layer = BitmapLoader.loadPixels(context, "layers/camera_tianmei", w, h, ImageMode.NORMAL, 25);
		
		CMTProcessor.multiplyEffect(buffer, layer, w, h);
		
		bmp.setPixels(buffer,0,w,0,0,w,h);
		
		return bmp;
	}
}
