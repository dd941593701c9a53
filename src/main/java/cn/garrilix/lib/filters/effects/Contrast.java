package cn.garrilix.lib.filters.effects;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.ImageFilter;

/**
 * Like Brightness, works on a fresh pixel copy each render, so the source stays untouched.
 */
public class Contrast extends ImageFilter {
	@Override
	public Bitmap render(Context context, int strength) {
		int width = sourceBitmap.getWidth();
		int height = sourceBitmap.getHeight();
		int []result = new int[width * height];
		sourceBitmap.getPixels(result, 0, width, 0, 0, width, height);

		CMTProcessor.contrastEffect(result, width, height, strength);

		return Bitmap.createBitmap(result, width, height, sourceBitmap.getConfig());
	}
}
