/*
 * Lowers the bitmap's saturation by 30, then copies its pixels into an array. The array is
 * remapped through the curves in curves/holga.dat and blended with the layers/holga image by
 * linearBurn. It is then written back into the same bitmap, which is returned.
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

public class HolgaFilter extends AbstractBitmapFilter {

	@Override
	public Bitmap apply(Context context, Bitmap bitmap) {
		prepare();
		// Must precede getPixels, or the later setPixels would overwrite this change to the
		// bitmap.
		ImageEffects.adjustSaturation(bitmap, -30);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		CurveData curveData = new CurveData(context, "curves/holga.dat");
		CMTProcessor.curveEffect(pixels, curveData.getRedCurve(),
				curveData.getGreenCurve(), curveData.getBlueCurve(), width,
				height);
		// The layer is requested at the photo's own width and height, the dimensions linearBurn
		// uses for both arrays.
		CMTProcessor.linearBurn(pixels, BitmapLoader.loadPixels(context,
				"layers/holga", width, height, ImageMode.NORMAL), width,
				height, 100);
		// The input bitmap must be mutable, since setPixels throws on an immutable one.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
