/*
 * Runs SmoothSkinProcessor.ShadowHighLight over the bitmap's pixels and writes them back into the
 * same bitmap. Unlike most presets here, it calls no prepare() first.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.SmoothSkinProcessor;

public class ShadowHighlightFilter extends AbstractBitmapFilter {
	@Override
	public Bitmap apply(Context context, Bitmap bmp) {
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		
		int[] buffer = new int[w*h];
		bmp.getPixels(buffer, 0, w, 0, 0, w, h);
		
		SmoothSkinProcessor.ShadowHighLight(buffer, w, h); 
		
		bmp.setPixels(buffer, 0, w, 0, 0, w, h);
		
		return bmp;
	} 
}
