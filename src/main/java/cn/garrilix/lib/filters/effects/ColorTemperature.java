/*
 * Adjusts colour temperature through SmoothSkinProcessor.ColorTemperature. setSourceBitmap has the
 * native code estimate the source's temperature and stores it, converted to the slider scale, in
 * the temperature field. render maps a slider value to the native scale and recolours a mutable
 * copy of the source.
 */
package cn.garrilix.lib.filters.effects;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.ImageFilter;
import cn.garrilix.lib.filters.SmoothSkinProcessor;

public class ColorTemperature extends ImageFilter {
	
	int temperature = -1;

	@Override
	public Bitmap render(Context context, int strength) {
		Bitmap inputBitmap = sourceBitmap;
		Bitmap result = sourceBitmap.copy(sourceBitmap.getConfig(), true);
		int width = inputBitmap.getWidth();
		int height = inputBitmap.getHeight();
		int[] pixels = new int[width * height];
		int size = width * height;
		
		// map the slider value onto the native temperature scale
		int newtemperature = (strength/2<34)?strength/2+23:(strength/2-34)*10+57;
		inputBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		SmoothSkinProcessor.ColorTemperature(pixels, pixels, size, newtemperature);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}
	@Override
	public void setSourceBitmap(Context context, Bitmap sourceBitmap) {
		super.setSourceBitmap(context, sourceBitmap);
		Bitmap inputBitmap = this.sourceBitmap;
		this.sourceBitmap.copy(this.sourceBitmap.getConfig(), true);
		int width = inputBitmap.getWidth();
		int height = inputBitmap.getHeight();
		int[] pixels = new int[width * height];
		int size = width * height;
		inputBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// -1 asks the native code to estimate the current temperature
		temperature = SmoothSkinProcessor.ColorTemperature(pixels, pixels, size, -1);
		
		// map the native temperature back onto the slider scale
		if(temperature<=57)
			temperature=2*(temperature-23);
		else
			temperature=2*(34+(temperature-57)/10);

	}
	
	
}
