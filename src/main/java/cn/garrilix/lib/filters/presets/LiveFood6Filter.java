/*
 * Blends the photo's pixels with the layers/live_food6 image by overlayAlphaEffect with 50. It
 * then remaps the result through the curves in curves/live_food6.dat and writes it back into the
 * same bitmap, which is returned.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.BitmapLoader;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageMode;

public class LiveFood6Filter extends AbstractBitmapFilter {

	@Override
	public Bitmap apply(Context context, Bitmap bitmap) {
		prepare();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		CMTProcessor.overlayAlphaEffect(pixels, BitmapLoader.loadPixels(
				context, "layers/live_food6", width, height, ImageMode.NORMAL),
				width, height, 50);
		// Applied after the overlay, so the curves act on the blended pixels rather than the
		// original photo.
		CurveData curveData = new CurveData(context,
				"curves/live_food6.dat");
		CMTProcessor.curveEffect(pixels, curveData.getRedCurve(),
				curveData.getGreenCurve(), curveData.getBlueCurve(), width,
				height);
		// The input bitmap must be mutable, since setPixels throws on an immutable one.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
