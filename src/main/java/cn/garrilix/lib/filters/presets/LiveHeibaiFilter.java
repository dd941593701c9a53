/*
 * Copies a photo's pixels and lowers their saturation by 100 with the array-based helper. It then
 * remaps them through the curves in curves/live_heibai.dat and writes them back into the same
 * bitmap, which is returned.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageEffects;

public class LiveHeibaiFilter extends AbstractBitmapFilter {

	@Override
	public Bitmap apply(Context context, Bitmap bitmap) {
		prepare();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// The returned array replaces the one getPixels filled; every later step and setPixels use
		// it.
		pixels = ImageEffects.adjustSaturationPixels(pixels, width, height, -100);
		CurveData curveData = new CurveData(context,
				"curves/live_heibai.dat");
		// The curve is applied after the saturation pass, so it works on its output.
		CMTProcessor.curveEffect(pixels, curveData.getRedCurve(),
				curveData.getGreenCurve(), curveData.getBlueCurve(), width,
				height);
		// The input bitmap must be mutable, since setPixels throws on an immutable one.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
