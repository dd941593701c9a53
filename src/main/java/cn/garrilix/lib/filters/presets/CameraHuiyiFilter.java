/*
 * Lowers the bitmap's saturation by 50, then copies its pixels into an array. The array is
 * remapped through the curves in curves/camera_huiyi.dat and combined with the
 * layers/camera_huiyi_lb image by multiplyEffect. The result is written back into the same bitmap,
 * which is returned.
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

public class CameraHuiyiFilter extends AbstractBitmapFilter {

	@Override
	public Bitmap apply(Context context, Bitmap bitmap) {
		prepare();
		// Runs on the bitmap before getPixels, so the array starts from its result; moved after
		// getPixels, the later setPixels would overwrite the change.
		ImageEffects.adjustSaturation(bitmap, -50);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		CurveData curveData = new CurveData(context,
				"curves/camera_huiyi.dat");
		CMTProcessor.curveEffect(pixels, curveData.getRedCurve(),
				curveData.getGreenCurve(), curveData.getBlueCurve(), width,
				height);
		// The layer is requested at the photo's width and height, matching the dimensions the
		// blend walks in both arrays.
		CMTProcessor.multiplyEffect(pixels,
				BitmapLoader.loadPixels(context, "layers/camera_huiyi_lb",
						width, height, ImageMode.NORMAL, 100), width, height);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
