/*
 * Scales the colour channels by strength on a mutable copy, so ImageEffects.scaleChannels can edit
 * it in place while the source stays unchanged.
 */
package cn.garrilix.lib.filters.effects;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.ImageEffects;
import cn.garrilix.lib.filters.ImageFilter;

public class Tint extends ImageFilter {
	@Override
	public Bitmap render(Context context, int strength) {
		Bitmap result = sourceBitmap.copy(sourceBitmap.getConfig(), true);

		ImageEffects.scaleChannels(result, strength);

		return result;
	}
}
