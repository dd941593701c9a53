package cn.garrilix.lib.filters.effects;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.ImageFilter;

/**
 * The cache matches the source in size and config. It is allocated before setStrength runs.
 */
public class BufferedEffect extends ImageFilter {
	private Bitmap cache;

	@Override
	public void setSourceBitmap(Context context, Bitmap sourceBitmap) {
		super.setSourceBitmap(context, sourceBitmap);
		cache = Bitmap.createBitmap(
			sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig()
		);
		setStrength(2);		
	}

	@Override
	public void releaseBitmap() {
		super.releaseBitmap();
		// Null check and reset make a repeated release a no-op.
		if (null != cache) {
			cache.recycle();
			cache = null;
		}
	}
}
