/*
 * Drives the native Viberation routines in order. setSourceBitmap passes the source pixels to
 * ViberationInitial. Each render calls ViberationControl with strength/100 as a float.
 * releaseBitmap ends the sequence with ViberationRelease.
 */
package cn.garrilix.lib.filters.effects;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.ImageFilter;
import cn.garrilix.lib.filters.SmoothSkinProcessor;

public class Vibration extends ImageFilter {
	@Override
	public Bitmap render(Context context, int strength) {
		int width = sourceBitmap.getWidth();
		int height = sourceBitmap.getHeight();
		int []result = new int[width * height];
		// This is a mutable copy, so setPixels can write the adjusted array back without changing
		// the source.
		Bitmap tempBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
		tempBitmap.getPixels(result, 0, width, 0, 0, width, height);

		
		// Strength 75 becomes 0.75f.
		SmoothSkinProcessor.ViberationControl(result, width, height, (float)(strength/100.0));

		
		tempBitmap.setPixels(result, 0, width, 0, 0, width, height);
		return tempBitmap;
	}
	
	@Override
	public void setSourceBitmap(Context context, Bitmap sourceBitmap) {
		super.setSourceBitmap(context, sourceBitmap);
		
		int width = this.sourceBitmap.getWidth();
		int height = this.sourceBitmap.getHeight();

		int []pixels = new int[width * height];
		this.sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		
		SmoothSkinProcessor.ViberationInitial(pixels, width, height);
	}

	@Override
	public void releaseBitmap() {
		super.releaseBitmap();
		SmoothSkinProcessor.ViberationRelease();
	}
}
