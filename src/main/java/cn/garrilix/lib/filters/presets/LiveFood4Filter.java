/*
 * Lowers the bitmap's saturation by 30, then copies its pixels into an array. The array is
 * remapped through the curves in curves/live_food4.dat and multiplied with the layers/live_food4
 * image. It is then written back into the same bitmap, which is returned.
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

public class LiveFood4Filter extends AbstractBitmapFilter {

	@Override
	public Bitmap apply(Context context, Bitmap bitmap) {
		prepare();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		// Runs on the bitmap before getPixels reads it; the array allocated above is filled only
		// afterwards.
		ImageEffects.adjustSaturation(bitmap, -30);
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		CurveData curveData = new CurveData(context,
				"curves/live_food4.dat");
		CMTProcessor.curveEffect(pixels, curveData.getRedCurve(),
				curveData.getGreenCurve(), curveData.getBlueCurve(), width,
				height);
		// The layer is requested at the photo's width and height so both arrays line up pixel for
		// pixel.
		CMTProcessor.multiplyEffect(pixels,
				BitmapLoader.loadPixels(context, "layers/live_food4", width,
						height, ImageMode.NORMAL, 153), width, height);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
