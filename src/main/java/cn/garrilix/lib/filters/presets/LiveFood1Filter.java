/*
 * Raises the bitmap's saturation by 15, then copies its pixels into an array. The array is
 * remapped through the curves in curves/live_food1.dat and blended with the layers/live_food1
 * image by overlayAlphaEffect with 10. It is then written back into the same bitmap, which is
 * returned.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.BitmapLoader;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageEffects;
import cn.garrilix.lib.filters.ImageMode;

public class LiveFood1Filter extends AbstractBitmapFilter {

	@Override
	public Bitmap apply(Context context, Bitmap bitmap) {
		prepare();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		// Allocating the array first is harmless because it is only filled by the getPixels below,
		// which sees the changed bitmap.
		ImageEffects.adjustSaturation(bitmap, 15);
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		CurveData curveData = new CurveData(context,
				"curves/live_food1.dat");
		CMTProcessor.curveEffect(pixels, curveData.getRedCurve(),
				curveData.getGreenCurve(), curveData.getBlueCurve(), width,
				height);
		CMTProcessor.overlayAlphaEffect(pixels, BitmapLoader.loadPixels(
				context, "layers/live_food1", width, height, ImageMode.NORMAL),
				width, height, 10);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
