/*
 * Remaps the photo's pixels through the curves in curves/live_food3.dat, then blends them with the
 * layers/live_food3 image by overlayAlphaEffect with 50. The result is written back into the same
 * bitmap, which is returned.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.BitmapLoader;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageMode;

public class LiveFood3Filter extends AbstractBitmapFilter {

	@Override
	public Bitmap apply(Context context, Bitmap bitmap) {
		prepare();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		CurveData curveData = new CurveData(context,
				"curves/live_food3.dat");
		CMTProcessor.curveEffect(pixels, curveData.getRedCurve(),
				curveData.getGreenCurve(), curveData.getBlueCurve(), width,
				height);
		// The overlay acts on the curved pixels, so the layer itself is not reshaped by the
		// curves.
		CMTProcessor.overlayAlphaEffect(pixels, BitmapLoader.loadPixels(
				context, "layers/live_food3", width, height, ImageMode.NORMAL),
				width, height, 50);
		// The input bitmap must be mutable, since setPixels throws on an immutable one.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
