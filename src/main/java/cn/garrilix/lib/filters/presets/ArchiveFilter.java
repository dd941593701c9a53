/*
 * Restyles a bitmap in place. Its pixels are copied into an int buffer and passed through
 * curveEffect with the three curves read from curves/archive.dat. They are then screen-combined
 * with a layer and written back to the same bitmap, which is also returned.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.BitmapLoader;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageMode;

public class ArchiveFilter extends AbstractBitmapFilter {
	@Override
	public Bitmap apply(Context context, Bitmap bmp) {
		prepare();
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		
		int[] buffer = new int[w * h];
		
		bmp.getPixels(buffer, 0, w, 0, 0, w, h);
		
		CurveData curveData=new CurveData(context, "curves/archive.dat");
		CMTProcessor.curveEffect(buffer, curveData.getCurveA(), curveData.getCurveB(), curveData.getCurveC(),w,h);
		
		// The layer is requested at w by h so its size matches buffer.
		int[] layerBuffer = BitmapLoader.loadPixels(context, "layers/archive", w, h, ImageMode.ROTATABLE);
		CMTProcessor.screenEffect(buffer, layerBuffer,w,h);
		
		bmp.setPixels(buffer,0,w,0,0,w,h);
		
		return bmp;
	}
}
