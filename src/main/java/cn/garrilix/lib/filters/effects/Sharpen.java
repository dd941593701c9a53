/*
 * Sharpens by blending. setSourceBitmap computes one fully sharpened copy at a fixed level of 6,
 * and each render only blends that copy with the source. Changing the strength therefore never
 * reruns the sharpening.
 */
package cn.garrilix.lib.filters.effects;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.ImageEffects;
import cn.garrilix.lib.filters.ImageFilter;

public class Sharpen extends ImageFilter {
	private Bitmap sharpened;

	@Override
	public Bitmap render(Context context, int strength) {
		// Dividing by 100.0 keeps the fraction: strength 30 gives 0.3 instead of the integer 0.
		return ImageEffects.blendBitmaps(sharpened, sourceBitmap, strength/100.0);
	}

	@Override
	public void setSourceBitmap(Context context, Bitmap sourceBitmap) {
		super.setSourceBitmap(context, sourceBitmap);
		int width = sourceBitmap.getWidth();
		int height = sourceBitmap.getHeight();
		int []result = new int[width * height];
		sourceBitmap.getPixels(result, 0, width, 0, 0, width, height);

		CMTProcessor.sharpenEffect(result, width, height, 6);
		sharpened = Bitmap.createBitmap(result, width, height, sourceBitmap.getConfig());
	}

	@Override
	public void releaseBitmap() {
		super.releaseBitmap();
		if (null != sharpened) {
			sharpened.recycle();
			sharpened = null;
		}
	}
}
