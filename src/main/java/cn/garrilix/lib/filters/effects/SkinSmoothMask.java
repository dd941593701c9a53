/*
 * Applies the same skin smoothing as SkinDetectSmooth, but applySkinDetection runs with
 * hasMaskColor true. That passes mask value 254 instead of 255, and the sampled cheek square is
 * written back into the source bitmap.
 */
package cn.garrilix.lib.filters.effects;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.ImageEffects;
import cn.garrilix.lib.filters.ImageFilter;

public class SkinSmoothMask extends ImageFilter {
	private Bitmap skinMask;

    @Override
	public Bitmap render(Context context, int strength) {
		return ImageEffects.blendBitmaps(skinMask, sourceBitmap, strength/100.0);
	}
	
	@Override
	public void setSourceBitmap(Context context, Bitmap sourceBitmap) {
		super.setSourceBitmap(context, sourceBitmap);
		skinMask = Bitmap.createBitmap(
			sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig()
		);
		// The source must be mutable whenever a face sample is taken, because setPixels is then
		// called on it.
		SkinDetectSmooth.applySkinDetection(sourceBitmap, skinMask, true);
	}

	@Override
	public void releaseBitmap() {
		super.releaseBitmap();
		if (null != skinMask) {
			skinMask.recycle();
			skinMask = null;
		}
	}
}
