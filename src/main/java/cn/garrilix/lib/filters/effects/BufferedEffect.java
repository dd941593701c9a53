/*
 * Applies a lomo-style vignette. setSourceBitmap allocates one reusable cache bitmap with the
 * source's size and config. Each render writes the vignetted pixels into that cache and returns
 * the same object, so a bitmap returned earlier changes on the next render. releaseBitmap recycles
 * the cache.
 */
package cn.garrilix.lib.filters.effects;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.ImageFilter;

public class BufferedEffect extends ImageFilter {
	private Bitmap cache;

	@Override
	public void setSourceBitmap(Context context, Bitmap sourceBitmap) {
		super.setSourceBitmap(context, sourceBitmap);
		// The cache is allocated before setStrength runs, so it already exists at that point.
		cache = Bitmap.createBitmap(
			sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig()
		);
		setStrength(2);		
	}

	/**
	 * Lomo vignette into the cache: a higher strength pulls the dark edge further in.
	 */
	@Override
	public Bitmap render(Context context, int nStrength) {
		int width = sourceBitmap.getWidth();
		int height = sourceBitmap.getHeight();
		int[] pixels = new int[width * height];
		sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// The edge parameter is 200 - 2*strength: the default 2 gives 196, and strength 50 gives
		// 100.
		CMTProcessor.lomo(pixels, width, height, 0xFF000000, 200 - 2 * nStrength, 80, 50);
		cache.setPixels(pixels, 0, width, 0, 0, width, height);
		return cache;
	}

	@Override
	public void releaseBitmap() {
		super.releaseBitmap();
		if (null != cache) {
			cache.recycle();
			cache = null;
		}
	}
}
