/*
 * Applies emissionEffect to a copy of the bitmap's pixels and writes the buffer back, so the
 * bitmap passed in is changed and returned; it must be mutable.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;

public class EmissionFilter extends AbstractBitmapFilter {
	@Override
	public Bitmap apply(Context context, Bitmap bmp) {
		prepare(); 
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		
		int[] buffer = new int[w*h];
		bmp.getPixels(buffer, 0, w, 0, 0, w, h);
		
		CMTProcessor.emissionEffect(buffer, w,h);
		
		bmp.setPixels(buffer, 0, w, 0, 0, w, h);
		return bmp;
	} 
}
